package mobi.gartator.helpers.utils

import com.gartator.liquid.R

/**
 * Lists time units with their length in seconds, a maxValue per unit, and plural and singular
 * string resources; Month counts as 30 days, Year as 365, and Year has no plural resource.
 */
enum class SecondsTimeRange(val secOfValue: Int, val maxValue: Int, val longTextId: Int?, val shortTextId: Int?) {
  Minute(60, 60, R.string.dashboard_perpetual_time_long_minutes, R.string.dashboard_perpetual_time_long_minute),
  Hour(60 * 60, 24, R.string.dashboard_perpetual_time_long_hours, R.string.dashboard_perpetual_time_long_hour),
  Day(24 * 60 * 60, 7, R.string.dashboard_perpetual_time_long_days, R.string.dashboard_perpetual_time_long_day),
  Week(7 * 24 * 60 * 60, 4, R.string.dashboard_perpetual_time_long_weeks, R.string.dashboard_perpetual_time_long_week),
  Month(30 * 24 * 60 * 60, 12, R.string.dashboard_perpetual_time_long_months, R.string.dashboard_perpetual_time_long_month),
  Year(365 * 24 * 60 * 60, 2, null, R.string.dashboard_perpetual_time_long_year)
}
