package unnamed

/**
 * These are shared mutable sizes, so a change affects every reader. halfRatio is 0.5 and
 * chartRatio is about 3.33.
 */
object ChartSizes {
    var paddingLarge = 15f
    var paddingSmall = 8f
    var sharedIndex = 0
    var halfRatio = 3f / 6f
    var chartRatio = 20f / 6f

    /** The chart zoom: 1 at first, changed by pinching. */
    @JvmField
    var scaleFactor = 1f

    /** The share of the unscaled size added to a scaled one. */
    @JvmField
    var offsetFactor = 0f

    /** This object, for callers that reach it through an instance. */
    val instance: ChartSizes
        get() = this
}
