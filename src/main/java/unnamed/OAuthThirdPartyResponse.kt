/*
 * Gson model of a third-party OAuth reply; keys absent from the JSON leave fields null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class OAuthThirdPartyResponse(
    @SerializedName("application_href")
    val applicationHref: String? = null,
    @SerializedName("preferred_action")
    val preferredAction: String? = null
)
