package unnamed

/**
 * The query of the home equity card chart: the currency, the interval (count and granularity)
 * and the start of the period. Also the key its result is cached under
 * (RemoteConfigManager.balancesByKey). The same query as EquityRequestData.
 */
data class EquityCardRequest(
        @JvmField val currency: String,
        @JvmField val count: Int,
        @JvmField val granularity: String,
        @JvmField val from: Long?
) {
    val startTimestamp: Long?
        get() = from

    /** The same query under the equity/PnL screens' and the API's names. */
    fun toRequestData(): EquityRequestData = EquityRequestData(currency, count, granularity, from)
}
