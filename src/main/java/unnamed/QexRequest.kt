package unnamed

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A quick-exchange quote request sent with the tap channel subscription: the product type
 * ("FX_SPOT"), the pair as "PAY/RECEIVE", the currency the quantity is in, the side and the
 * quantity. The exposed fields identify the request; the Buy crypto tab's card API key goes along
 * with them, so that its quotes come as the card service states them.
 */
class QexRequest @JvmOverloads constructor(
        @Expose @SerializedName("type") val type: String,
        @Expose @SerializedName("symbol") val symbol: String,
        @Expose @SerializedName("currency") val currency: String?,
        @Expose @SerializedName("side") val side: String,
        @Expose @SerializedName("quantity") val quantity: String,
        @Expose @SerializedName("api_key") val apiKey: String? = null
) : RequestParams
