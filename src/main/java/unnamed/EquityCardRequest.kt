package unnamed

/**
 * The query of a portfolio equity/PnL chart: the currency to value it in, the interval (count and
 * granularity, e.g. 1 "hour") and the start of the period, in seconds. Also the key its result is
 * cached under (RemoteConfigManager.balancesByKey). The chart is complete once its last point
 * reaches that start time. The equity/PnL screens and the API name the same query
 * EquityRequestData (displayCurrency, intervalValue, intervalType, timestamp / endTime).
 */
data class EquityCardRequest(
        @JvmField val currency: String,
        @JvmField val count: Int,
        @JvmField val granularity: String,
        @JvmField val from: Long?
) {
    @JvmField val displayCurrency: String = currency
    @JvmField val intervalValue: Int = count
    @JvmField val intervalType: String = granularity
    @JvmField val timestamp: Long? = from

    val startTimestamp: Long?
        get() = from

    val endTime: Long?
        get() = from
}
