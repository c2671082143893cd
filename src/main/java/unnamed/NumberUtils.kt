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

/** The number, or 0 when there is none. */
fun Int?.orZero(): Int = this ?: 0

/** The number, or 0 when there is none. */
fun Long?.orZero(): Long = this ?: 0L

/** The number, or 0 when there is none. */
fun Double?.orZero(): Double = this ?: 0.0
