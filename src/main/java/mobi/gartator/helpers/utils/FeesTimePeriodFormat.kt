/*
 * Formats a trading-volume window label from days and hours, using string resources when a context
 * is given and English fallbacks otherwise.
 */
package mobi.gartator.helpers.utils

import android.content.Context

import com.gartator.liquid.R

val FeesTimePeriodFormat: (Context?, Int, Int) -> String = fun(context, days, hours): String {
  val hour = context?.getString(if (hours > 1) R.string.settings_fees_content_last_trading_vol_hours else R.string.settings_fees_content_last_trading_vol_hour)
      ?: if (hours > 1) "Hours" else "Hour"
  val day = context?.getString(if (days > 1) R.string.settings_fees_content_last_trading_vol_days else R.string.settings_fees_content_last_trading_vol_day)
      ?: if (days > 1) "Days" else "Day"

  // Zero days shows hours only, even when hours are also zero; zero hours shows days only;
  // otherwise both appear, so 1 day 3 hours gives Last 1 Day & 3 Hours Trading Vol.
  return when {
    days == 0 -> {
      val text = context?.getString(R.string.settings_fees_content_last_trading_vol_days_or_hours) ?: "Last %1\$d %2\$s Trading Vol"
      String.format(text, hours, hour)
    }
    days >= 1 && hours == 0 -> {
      val text = context?.getString(R.string.settings_fees_content_last_trading_vol_days_or_hours) ?: "Last %1\$d %2\$s Trading Vol"
      String.format(text, days, day)
    }
    else -> {
      val text = context?.getString(R.string.settings_fees_content_last_trading_vol_days_and_hours) ?: "Last %1\$d %2\$s & %3\$d %4\$s Trading Vol"
      String.format(text, days, day, hours, hour)
    }
  }
}
