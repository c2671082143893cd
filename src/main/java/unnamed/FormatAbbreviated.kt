@file:JvmName("FormatAbbreviated")

package unnamed

/**
 * The number as FormatUtils.formatAbbreviated writes it (K / MM for thousands and millions).
 */
fun Double.formatAbbreviated(): String = FormatUtils.formatAbbreviated(this)
