/*
 * Gson model for the indicator and description JSON fields, of which only indicator is readable
 * outside.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class IndicatorInfo {
    @SerializedName("indicator")
    val indicator: String? = null
    @SerializedName("description")
    private val description: String? = null
}
