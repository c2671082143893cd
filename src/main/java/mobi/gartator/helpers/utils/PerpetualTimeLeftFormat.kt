/*
 * Formats time left as hours and minutes through a callable object that can stand in for a
 * (Context?, Int, Int, Int) -> String function. isCapitalize picks a parenthesized short form such
 * as (In 1h 5m) over the long form such as 1 hour 5 minutes, and a null context falls back to
 * English text.
 */
package mobi.gartator.helpers.utils

import android.content.Context

import com.gartator.liquid.R

@SuppressWarnings("NestedBlockDepth")
class PerpetualTimeLeftFormat(val isCapitalize: Boolean): (Context?, Int, Int, Int) -> String {
  override fun invoke(context: Context?, hours: Int, minutes: Int, seconds: Int): String {
    val capitalizedMinuteFormat = context?.getString(R.string.dashboard_time_format_capitalized_minute) ?: "(In %d %s)"
    val capitalizedHourMinuteFormat = context?.getString(R.string.dashboard_time_format_capitalized_hour_minute) ?: "(In %d%s %d%s)"
    val minuteFormat = context?.getString(R.string.dashboard_time_format_non_capitalized_minute) ?: "%d %s"
    val hourMinuteFormat = context?.getString(R.string.dashboard_time_format_non_capitalized_hour_minute) ?: "%d %s %d %s"

    // The short h and m letters are never pluralized, while min or mins and the long words switch
    // to plural only above 1.
    val minuteShort = context?.getString(R.string.dashboard_perpetual_time_short_m) ?: "m"
    val minuteRes = context?.getString(if (minutes <= 1) R.string.dashboard_perpetual_time_short_min else R.string.dashboard_perpetual_time_short_mins)
        ?: if (minutes <= 1) "min" else "mins"
    val minuteTextRes = context?.getString(if (minutes <= 1) R.string.dashboard_perpetual_time_long_minute else R.string.dashboard_perpetual_time_long_minutes)
        ?: if (minutes <= 1) "minute" else "minutes"
    val hoursShort = context?.getString(R.string.dashboard_perpetual_time_short_h) ?: "h"
    val hourRes = context?.getString(if (hours <= 1) R.string.dashboard_perpetual_time_long_hour else R.string.dashboard_perpetual_time_long_hours)
        ?: if (hours <= 1) "hour" else "hours"

    // One hour or more always shows both parts, even with 0 minutes; below one hour only minutes
    // appear.
    return if (hours >= 1) {
      if (isCapitalize) {
        String.format(capitalizedHourMinuteFormat, hours, hoursShort, minutes, minuteShort)
      } else {
        String.format(hourMinuteFormat, hours, hourRes, minutes, minuteTextRes)
      }
    } else {
      if (isCapitalize) {
        String.format(capitalizedMinuteFormat, minutes, minuteRes)
      } else {
        String.format(minuteFormat, minutes, minuteTextRes)
      }
    }
  }
}
