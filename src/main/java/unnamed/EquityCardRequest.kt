package unnamed

/**
 * The query of the home equity card chart: the currency, the interval (count and granularity)
 * and the start of the period. Also the key its result is cached under.
 */
data class EquityCardRequest(
        @JvmField val currency: String,
        @JvmField val count: Int,
        @JvmField val granularity: String,
        @JvmField val from: Long?
) {
    val startTimestamp: Long?
        get() = from
}
