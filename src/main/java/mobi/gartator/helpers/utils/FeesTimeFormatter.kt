package mobi.gartator.helpers.utils

import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The trading-volume period of the fee tier ("Last 2 Days & 3 Hours Trading Vol") from its start
 * and end times.
 */
object FeesTimeFormatter {

    @JvmStatic
    fun getTimePeriod(context: Context?, fromTime: String, toTime: String): String {
        val from = toSeconds(fromTime)
        val to = toSeconds(toTime)
        val span = if (from != null && to != null && to > from) to - from else 0L
        val days = (span / 86400L).toInt()
        val hours = ((span % 86400L) / 3600L).toInt()
        return FeesTimePeriodFormat(context, days, hours)
    }

    /** Epoch seconds (or milliseconds) as a number, or an ISO-8601 UTC time; null when neither. */
    private fun toSeconds(time: String): Long? {
        if (time.isBlank()) return null
        time.trim().toLongOrNull()?.let { return if (it > 100_000_000_000L) it / 1000L else it }
        time.trim().toDoubleOrNull()?.let { return it.toLong() }
        for (pattern in arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss")) {
            try {
                val format = SimpleDateFormat(pattern, Locale.US)
                format.timeZone = TimeZone.getTimeZone("UTC")
                return format.parse(time.trim())!!.time / 1000L
            } catch (e: ParseException) {
                // next pattern
            }
        }
        return null
    }
}
