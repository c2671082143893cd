/*
 * Gson-read referral settings: a pending-reward update interval, rounding settings, a validity
 * period in seconds and a delay for auto-filling the maximum quantity.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ReferralConfig {
    @SerializedName("est_yield_update_second")
    private val estYieldUpdateSecondRaw = 30

    val estYieldUpdateSecond: Int
        get() = if (estYieldUpdateSecondRaw <= 0) {
            0
        } else estYieldUpdateSecondRaw

    @SerializedName("rounding")
    val rounding = SignificantFigureConfig()

    @SerializedName("now_valid_period_second")
    var nowValidPeriodSecond: Long? = null
        private set

    @SerializedName("auto_fill_max_quantity_delay")
    val autoFillDelay: Long? = 2000L

    /** True when pending rewards are refreshed at all: a positive update interval. */
    fun hasPositiveCount(): Boolean = estYieldUpdateSecond > 0
}
