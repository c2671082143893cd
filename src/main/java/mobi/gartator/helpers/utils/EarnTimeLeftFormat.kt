/*
 * Builds a localized time-left string from hours, minutes and seconds, falling back to English
 * patterns and words when the context is null.
 */
package mobi.gartator.helpers.utils

import android.content.Context

import com.gartator.liquid.R

val EarnTimeLeftFormat: (Context?, Int, Int, Int) -> String = fun(context, hours, minutes, seconds): String {
  val minuteFormat = context?.getString(R.string.dashboard_time_format_non_capitalized_minute) ?: "%d %s"
  val secondFormat = context?.getString(R.string.dashboard_time_format_non_capitalized_second) ?: "%d %s"
  val hourFormat = context?.getString(R.string.dashboard_time_format_non_capitalized_hour) ?: "%d %s"
  val hourMinuteFormat = context?.getString(R.string.dashboard_time_format_non_capitalized_hour_minute) ?: "%d %s %d %s"

  // A count of 0 or 1 takes the singular word, so zero seconds reads as 0 second.
  val second = context?.getString(if (seconds <= 1) R.string.dashboard_perpetual_time_long_second else R.string.dashboard_perpetual_time_long_seconds)
      ?: if (seconds <= 1) "second" else "seconds"
  val minute = context?.getString(if (minutes <= 1) R.string.dashboard_perpetual_time_long_minute else R.string.dashboard_perpetual_time_long_minutes)
      ?: if (minutes <= 1) "minute" else "minutes"
  val hour = context?.getString(if (hours <= 1) R.string.dashboard_perpetual_time_long_hour else R.string.dashboard_perpetual_time_long_hours)
      ?: if (hours <= 1) "hour" else "hours"

  // Seconds appear only when hours and minutes are both zero, and zero minutes are dropped after
  // hours; for example 2, 5, 30 with no context gives 2 hours 5 minutes.
  return when {
    hours == 0 && minutes == 0 -> String.format(secondFormat, seconds, second)
    hours >= 1 && minutes == 0 -> String.format(hourFormat, hours, hour)
    hours >= 1 -> String.format(hourMinuteFormat, hours, hour, minutes, minute)
    else -> String.format(minuteFormat, minutes, minute)
  }
}
