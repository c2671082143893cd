@file:JvmName("ToDoubleOrZeroSafe")

package unnamed

/**
 * The quick exchange's name for toDoubleOrZero: the number the text holds, or 0 where it holds
 * none (a missing quote quantity included).
 */
fun String?.toDoubleOrZeroSafe(): Double = toDoubleOrZero()
