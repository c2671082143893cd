/*
 * Pins down three DateTimeUtil jobs: parsing ISO-8601 text into epoch milliseconds or seconds,
 * picking the start timestamp of a chart period, and choosing the label pattern for a chart's date
 * axis. Each test runs with the default time zone switched to UTC and put back afterwards, so day
 * and hour boundaries fall the same on any host. Period starts are checked against bounds taken
 * from the clock just before the call, so the assertions hold at any moment the test runs.
 */
package mobi.gartator.helpers.utils

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DateTimeUtilTest {
  private lateinit var savedZone: TimeZone

  @Before
  fun useUtc() {
    // Saved before the switch so restoreZone can put the host's zone back and later tests are not
    // left in UTC.
    savedZone = TimeZone.getDefault()
    TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
  }

  @After
  fun restoreZone() = TimeZone.setDefault(savedZone)

  @Test
  fun isoParsingHandlesZuluMillisAndOffsetsAndRejectsBadInput() {
    assertEquals(1493300893000L, DateTimeUtil.parseIso8601ToMillis("2017-04-27T13:48:13Z"))
    assertEquals(1493302882792L, DateTimeUtil.parseIso8601ToMillis("2017-04-27T14:21:22.792Z"))
    // The +08:00 offset puts the instant eight hours before the same wall-clock time in UTC. That
    // lands 7 h 42 min 4 s (27 724 s) before the first Zulu case, and 1493300893 − 27724 =
    // 1493273169 seconds.
    assertEquals(1493273169000L, DateTimeUtil.parseIso8601ToMillis("2017-04-27T14:06:09+08:00"))
    // The seconds form drops the fraction rather than rounding it: 1493302882792 ms / 1000 keeps
    // 1493302882 and discards the 792 ms.
    assertEquals(1493302882L, DateTimeUtil.parseIso8601ToSeconds("2017-04-27T14:21:22.792Z"))
    // Blank text, words and a date with no time part all give null rather than throwing, so
    // callers have to handle a null result.
    assertNull(DateTimeUtil.parseIso8601ToMillis("  "))
    assertNull(DateTimeUtil.parseIso8601ToMillis("yesterday"))
    assertNull(DateTimeUtil.parseIso8601ToSeconds("2017-04-27"))
  }

  @Test
  fun periodStartIsOnTheHourForADayAndAtMidnightPlusSevenHoursForLongerPeriods() {
    // Read before the call, so every later bound stays valid even if a second ticks over while the
    // method runs.
    val before = System.currentTimeMillis() / 1000
    val day = DateTimeUtil.getPeriodStartTimestamp(86400)
    assertEquals(0L, day % 3600)
    // A one-day period starts one day back, rounded down to the hour: between an hour before and a
    // second after before − 86400.
    assertTrue(day in before - 86400 - 3600..before - 86400 + 1)

    val week = DateTimeUtil.getPeriodStartTimestamp(604800)
    // Week and year periods start at UTC midnight plus seven hours, so their remainder modulo
    // 86400 is 25200.
    assertEquals(7L * 3600, week % 86400)
    val weekAgoMidnight = (before - 604800) - (before - 604800) % 86400
    assertTrue(week - 7 * 3600 in weekAgoMidnight..weekAgoMidnight + 86400)

    val year = DateTimeUtil.getPeriodStartTimestamp(31536000)
    assertEquals(7L * 3600, year % 86400)
    val monday = Calendar.getInstance().apply { timeInMillis = (year - 7 * 3600) * 1000 }
    assertEquals(Calendar.MONDAY, monday.get(Calendar.DAY_OF_WEEK))
    // The year start, with its seven hours taken off, falls on a Monday from zero to seven days
    // before the point 365 days back.
    assertTrue(before - 31536000 - (year - 7 * 3600) in 0..7 * 86400)

    // A period outside the handled lengths gives 0.
    assertEquals(0L, DateTimeUtil.getPeriodStartTimestamp(60))
  }

  @Test
  fun chartLabelPatternDependsOnPeriodBandAndWhetherTheEndsShareADayMonthOrYear() {
    val jan1 = Date(1483228800000L) // 2017-01-01T00:00Z
    val jan1Late = Date(1483228800000L + 3600_000L * 20)
    val jan2 = Date(1483228800000L + 86400_000L)
    val feb1 = Date(1485907200000L)
    val nextYear = Date(1514764800000L) // 2018-01-01
    // The period in seconds picks the band and the two ends pick the precision. For 300 with both
    // ends on one day, only the time is shown.
    assertEquals("HH:mm", DateTimeUtil.getDateFormatPattern(jan1, jan1Late, 300))
    assertEquals("MMM dd HH:mm", DateTimeUtil.getDateFormatPattern(jan1, jan2, 3600))
    assertEquals("MMM dd", DateTimeUtil.getDateFormatPattern(jan1, jan2, 43200))
    assertEquals("MMM", DateTimeUtil.getDateFormatPattern(jan1, feb1, 43200))
    assertEquals("MMM dd", DateTimeUtil.getDateFormatPattern(jan1, feb1, 604800))
    assertEquals("yyyy", DateTimeUtil.getDateFormatPattern(jan1, nextYear, 86400))
    // Just under 300 or just over 604800 falls outside every band and gets the year-only pattern.
    assertEquals("yyyy", DateTimeUtil.getDateFormatPattern(jan1, jan1Late, 299))
    assertEquals("yyyy", DateTimeUtil.getDateFormatPattern(jan1, jan1Late, 604801))
  }
}
