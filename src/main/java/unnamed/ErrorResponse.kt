/*
 * Holds an error's type and detail, as Gson fills them from JSON.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ErrorResponse {
    @SerializedName("type")
    private var type: String? = null

    @SerializedName("detail")
    private var detail: String? = null
}
