/*
 * Gson-mapped response whose payload is a CurrencyInfo array, null when absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class PayloadResponse : ApiResponse() {

    @SerializedName("payload")
    private var payload: Array<CurrencyInfo>? = null

    fun getPayload(): Array<CurrencyInfo>? {
        return payload
    }
}
