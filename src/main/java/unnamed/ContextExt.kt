package unnamed

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.DimenRes

/** Context shortcuts for the chart and list code; they delegate to AppUtils and FormatUtils. */
fun Context.getThemeColor(@AttrRes attr: Int): Int = AppUtils.getThemeColor(this, attr)

fun Context.getDimensionPixelSize(@DimenRes resId: Int): Int = AppUtils.getDimensionPixelSize(this, resId)

fun formatWithGrouping(value: Float, precision: Int): String = FormatUtils.formatWithGrouping(value.toDouble(), precision)

fun isNullOrEmpty(text: CharSequence?): Boolean = GeneralUtils.isNullOrEmpty(text)

fun formatAbbreviated(value: Double): String = FormatUtils.formatAbbreviated(value)

fun String.parseDoubleOrZero(): Double = AppUtils.parseDoubleOrZero(this)

/** The time-left text of a funding countdown (hours and minutes), as PerpetualTimeLeftFormat words it. */
fun leftTimeFormatter(isCapitalize: Boolean): (Context?, Int, Int) -> String {
    val format = mobi.gartator.helpers.utils.PerpetualTimeLeftFormat(isCapitalize)
    return { context, hours, minutes -> format(context, hours, minutes, 0) }
}

/** The colour of a theme attribute, as getThemeColor. */
fun Context.resolveColor(@AttrRes attr: Int): Int = AppUtils.getThemeColor(this, attr)
