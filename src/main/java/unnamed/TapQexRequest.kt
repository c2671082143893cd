/*
 * Quick-exchange request body for Gson. Every field has @Expose, so it is still written when
 * exposure filtering is on. api_key and client_ref default to null, and of these only clientRef
 * can be reassigned afterward.
 */
package unnamed

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TapQexRequest(
        @Expose
        @SerializedName("request_type")
        private val requestType: String,
        @Expose
        private val symbol: String,
        @Expose
        private val currency: String,
        @Expose
        private val side: String,
        @Expose
        private val quantity: String,
        @Expose
        @SerializedName("api_key")
        val apiKey: String? = null,
        @Expose
        @SerializedName("client_ref")
        var clientRef: String? = null
) : BaseRequest()
