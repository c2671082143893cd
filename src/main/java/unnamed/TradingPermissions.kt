/*
 * Gson model with four optional permission flags; each flag stays null when its JSON key is
 * absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class TradingPermissions {
	@SerializedName("trade")
	private var trade: Boolean? = null

	@SerializedName("diversify")
	private var diversify: Boolean? = null

	@SerializedName("invest")
	private var invest: Boolean? = null

	@SerializedName("exchange")
	private var exchange: Boolean? = null
}
