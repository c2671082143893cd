/*
 * Gson model for a models list, which stays null when the key is absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ModelListResponse {
    @SerializedName("models")
    var models: List<TierInfo>? = null
}
