package mobi.gartator.helpers.utils

import android.content.Context

/** The time left until an earn subscription starts, as shown by the 24h pending dialog. */
object EarnTimeFormatter {
    /**
     * The remaining time as text ("-" when none is left) and the seconds until that text next
     * changes: each second while only seconds show, else when the shown minute (or hour) ends.
     */
    @JvmStatic
    fun getLeftTime(context: Context?, secondsLeft: Long): Pair<String, Long> {
        if (secondsLeft <= 0) {
            return Pair("-", 0L)
        }
        val hours = (secondsLeft / 3600).toInt()
        val minutes = ((secondsLeft % 3600) / 60).toInt()
        val seconds = (secondsLeft % 60).toInt()
        val text = EarnTimeLeftFormat(context, hours, minutes, seconds)
        val period = if (hours == 0 && minutes == 0) 1L else seconds + 1L
        return Pair(text, period)
    }
}
