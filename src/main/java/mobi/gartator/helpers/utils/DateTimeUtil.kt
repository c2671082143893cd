/*
 * Computes Unix-second timestamps for the start of a chart period, parses ISO 8601 strings to
 * epoch millis or seconds, and picks a date format pattern for a time span. Each function is a
 * stateless @JvmStatic member of one object, so Java callers need no instance, and results depend
 * on the device clock, default time zone or default locale rather than on arguments.
 */
package mobi.gartator.helpers.utils

import android.os.Build
import android.text.format.DateFormat

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

object DateTimeUtil {
  /** [period] is the length of the period in seconds; unknown periods give 0. */
  @JvmStatic
  fun getPeriodStartTimestamp(period: Int): Long {
    val calendar = GregorianCalendar()
    val timeZone = calendar.timeZone
    // Raw offset in whole hours, truncated and without daylight saving, so a UTC+5:30 zone gives
    // 5.
    val offset = TimeUnit.HOURS.convert(timeZone.rawOffset.toLong(), TimeUnit.MILLISECONDS)
    val unixTime = System.currentTimeMillis() / 1000

    fun calculateTimeStamp(startingPeriodTimeStamp: Long, labelOffsetDays: Int): Long {
      // Floors the timestamp to UTC midnight, shifts it back by the zone offset, then forward by
      // labelOffsetDays hours; with offset 8, 869000 gives 864000 - 28800 + 25200 = 860400.
      return startingPeriodTimeStamp - startingPeriodTimeStamp % 86400 - offset * 3600 + labelOffsetDays * 3600
    }

    return when (period) {
      // One day back, floored to the hour: 1000000 - 86400 = 913600, minus 913600 % 3600 = 2800,
      // gives 910800.
      86400 -> unixTime - period - (unixTime - period) % 3600
      259200 -> calculateTimeStamp(unixTime - period, 7)
      604800 -> calculateTimeStamp(unixTime - period, 7)
      2592000 -> calculateTimeStamp(unixTime - period, 7)
      7776000 -> calculateTimeStamp(unixTime - period, 7)
      31536000 -> {
        // Steps back one day at a time from a year ago until it lands on a Monday in the default
        // zone, then applies the same midnight rounding as the shorter periods.
        val calendar = Calendar.getInstance()
        calendar.apply {
          clear()
          timeInMillis = (unixTime - period) * 1000
          // making sure the start-of-period is a Monday
          while (get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            add(Calendar.DATE, -1)
          }
        }
        calculateTimeStamp(calendar.timeInMillis / 1000, 7)
      }
      else -> 0
    }
  }

  @JvmStatic
  fun formatTimestamp(timeStamp: Long, dateFormat: String): String {
    return DateFormat.format(dateFormat, timeStamp).toString()
  }

  /** This is to parse ISO date format 2017-04-27T13:48:13Z, 2017-04-27T14:21:22.792Z, 2017-04-27T14:06:09+08:00 to epoch millis */
  @JvmStatic
  fun parseIso8601ToMillis(iso8601Time: String): Long? {
    var ret: Long? = null
    // Blank input and any ParseException both leave the result null.
    if (!iso8601Time.isBlank()) {
      val defaultLocale = Locale.getDefault()
      // A Z or z means UTC, set explicitly on the formatter; a dot selects the pattern with
      // milliseconds, as in 2017-04-27T14:21:22.792Z.
      val format = 
          if (iso8601Time.contains("Z") || iso8601Time.contains("z")) {
            if (iso8601Time.contains(".")) {
              SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", defaultLocale).apply { timeZone = TimeZone.getTimeZone("UTC") }
            } else {
              SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", defaultLocale).apply { timeZone = TimeZone.getTimeZone("UTC") }
            }
          } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (iso8601Time.contains(".")) {
              SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", defaultLocale)
            } else {
              SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", defaultLocale)
            }
          } else {
            if (iso8601Time.contains(".")) {
              SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX", defaultLocale)
            } else {
              SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", defaultLocale)
            }
          }
      try {
        ret = format.parse(iso8601Time)?.time
      } catch (e: ParseException) {}
    }
    return ret
  }

  @JvmStatic
  fun parseIso8601ToSeconds(iso8601Time: String): Long? {
    // Integer division drops the millisecond part; a null result passes through.
    return parseIso8601ToMillis(iso8601Time)?.div(1000)
  }

  @JvmStatic
  fun currentTimeSeconds(): Long = System.currentTimeMillis() / 1000

  @SuppressWarnings("magicnumber")
  @JvmStatic
  fun getDateFormatPattern(date1: Date, date2: Date, periodInSeconds: Long): String {
    val min5 = 300L
    val min30 = min5 * 6L
    val hour1 = min30 * 2L
    val hour12 = hour1 * 12L
    val day = hour12 * 2L
    val week = day * 7L

    // Ranges in seconds: [300, 43200) compares days of the year, [43200, 86400) compares months,
    // [86400, 604800] compares years, and anything else, including under 300, gives yyyy; for
    // example 3600 with dates on different days gives MMM dd HH:mm.
    return when {
      min5 <= periodInSeconds && hour12 > periodInSeconds -> {
        val fromCalendar = Calendar.getInstance()
        val toCalendar = Calendar.getInstance()
        fromCalendar.time = date1
        toCalendar.time = date2
        if (fromCalendar.get(Calendar.DAY_OF_YEAR) != toCalendar.get(Calendar.DAY_OF_YEAR)) {
          "MMM dd HH:mm"
        } else {
          "HH:mm"
        }
      }
      hour12 <= periodInSeconds && day > periodInSeconds -> {
        val fromCalendar = Calendar.getInstance()
        val toCalendar = Calendar.getInstance()
        fromCalendar.time = date1
        toCalendar.time = date2
        if (fromCalendar.get(Calendar.MONTH) != toCalendar.get(Calendar.MONTH)) {
          "MMM"
        } else {
          "MMM dd"
        }
      }
      day <= periodInSeconds && week >= periodInSeconds -> {
        val fromCalendar = Calendar.getInstance()
        val toCalendar = Calendar.getInstance()
        fromCalendar.time = date1
        toCalendar.time = date2
        if (fromCalendar.get(Calendar.YEAR) != toCalendar.get(Calendar.YEAR)) {
          "yyyy"
        } else {
          "MMM dd"
        }
      }
      else -> "yyyy"
    }
  }
}
