@file:JvmName("EarnDetailFormatExt")

package unnamed

import android.content.Context
import android.text.format.DateUtils
import android.widget.TextView

/**
 * The amount formatted with the rounding settings (AppUtils.formatWithSettings).
 */
fun Double.formatWithSettings(config: SignificantFigureConfig?): String = AppUtils.formatWithSettings(this, config)

/**
 * Underlines the text (AppUtils.setStrikeThrough).
 */
fun TextView.setStrikeThrough() = AppUtils.setStrikeThrough(this)

/**
 * The time span from now to this time in seconds, as "3 days ago" (what the earn rows show).
 */
fun Long.toRelativeTime(context: Context): String =
    DateUtils.getRelativeTimeSpanString(this * 1000, System.currentTimeMillis(), 0).toString()

/**
 * The pair code of this currency against the other (AppUtils.buildPairCode).
 */
fun String.buildPairCode(quote: String?): String = AppUtils.buildPairCode(this, quote)
