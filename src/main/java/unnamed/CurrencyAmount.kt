/*
 * Gson-mapped amount record of type, amount and currency strings, each empty until set, with
 * private setters.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class CurrencyAmount {

    @SerializedName("type")
    var type: String = ""
        private set

    @SerializedName("amount")
    var amount: String = ""
        private set

    @SerializedName("currency")
    var currency: String = ""
        private set

}
