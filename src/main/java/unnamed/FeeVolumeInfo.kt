/*
 * Gson model for fee tier and volume data. Its fields are read-only from outside, and the two time
 * bounds stay private and are exposed only as formatted period text.
 */
package unnamed

import android.content.Context
import com.google.gson.annotations.SerializedName
import mobi.gartator.helpers.utils.FeesTimeFormatter

class FeeVolumeInfo {

    @SerializedName("perpetual_volume")
    var perpetualVolume: Double = 0.0
        private set

    @SerializedName("fee_tier")
    var feeTier: Int? = null
        private set

    @SerializedName("currency_pair_volume")
    var currencyPairVolume: Double = 0.0
        private set

    @SerializedName("from_time")
    private var fromTime: String? = null

    @SerializedName("to_time")
    private var toTime: String? = null

    @SerializedName("in_currency")
    var inCurrency: String? = null
        private set

    fun getPeriodText(context: Context?): String {
        // Missing bounds are passed to the formatter as empty strings rather than null.
        return FeesTimeFormatter.getTimePeriod(context, fromTime ?: "", toTime ?: "")
    }

}
