@file:JvmName("ToDoubleOrZero")

package unnamed

/**
 * The number the text holds, or 0 where it holds none (AppUtils.parseDoubleOrZero).
 */
fun String?.toDoubleOrZero(): Double = AppUtils.parseDoubleOrZero(this)

fun parseDoubleOrZero(text: String?): Double = AppUtils.parseDoubleOrZero(text)
