package unnamed

/**
 * The query of a portfolio equity/PnL chart: the currency to value it in, the interval (count and
 * unit, e.g. 1 "hour") and the start of the period, in seconds. The chart is complete once its
 * last point reaches that start time (endTime).
 */
data class EquityRequestData(
        @JvmField val displayCurrency: String,
        @JvmField val intervalValue: Int,
        @JvmField val intervalType: String,
        @JvmField val timestamp: Long?
) {
    val endTime: Long?
        get() = timestamp
}
