package unnamed

import java.math.BigDecimal

/**
 * Number helpers.
 */
object NumberUtils {

    /** The decimals the value shows once trailing zeros are dropped: 0.001 gives 3, 100.0 gives 0. */
    @JvmStatic
    fun decimalPlaces(value: Double): Int {
        if (value.isNaN() || value.isInfinite()) return 0
        return BigDecimal.valueOf(value).stripTrailingZeros().scale().coerceAtLeast(0)
    }
}
