package unnamed

/**
 * The query of a portfolio equity/PnL chart: the currency to value it in, the interval (count and
 * unit, e.g. 1 "hour") and the start of the period, in seconds. The chart is complete once its
 * last point reaches that start time (endTime). The same query as EquityCardRequest, under the
 * names the equity/PnL screens and the API use.
 */
data class EquityRequestData(
        @JvmField val displayCurrency: String,
        @JvmField val intervalValue: Int,
        @JvmField val intervalType: String,
        @JvmField val timestamp: Long?
) {
    val endTime: Long?
        get() = timestamp

    /** The same query as the equity card names it (the key of the cached charts). */
    fun toCardRequest(): EquityCardRequest = EquityCardRequest(displayCurrency, intervalValue, intervalType, timestamp)
}
