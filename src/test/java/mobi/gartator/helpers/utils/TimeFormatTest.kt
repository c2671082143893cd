/*
 * Checks the text that three formatters build from the app's string resources, using the
 * Robolectric application as context. The perpetual countdown gives bracketed short units when its
 * flag is true and spelled-out units when it is false. The earn countdown shows only the largest
 * non-zero unit, and shows seconds only when every unit is zero. The fees period names days and
 * hours and joins them when both are set.
 */
package mobi.gartator.helpers.utils

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeFormatTest {
  private val context: Context = RuntimeEnvironment.getApplication()

  @Test
  fun perpetualCountdownJoinsShortUnitsWhenCapitalized() {
    assertEquals("(In 2h 5m)", PerpetualTimeLeftFormat(true)(context, 2, 5, 0))
    // Thirty seconds alone still read as zero minutes in the short form, because seconds are not
    // shown there.
    assertEquals("(In 0 min)", PerpetualTimeLeftFormat(true)(context, 0, 0, 30))
    assertEquals("2 hours 5 minutes", PerpetualTimeLeftFormat(false)(context, 2, 5, 0))
  }

  @Test
  fun earnCountdownShowsSecondsOnlyUnderAMinute() {
    assertEquals("0 second", EarnTimeLeftFormat(context, 0, 0, 0))
    assertEquals("1 hour", EarnTimeLeftFormat(context, 1, 0, 40))
    assertEquals("3 minutes", EarnTimeLeftFormat(context, 0, 3, 40))
  }

  @Test
  fun feesPeriodNamesDaysAndHours() {
    assertEquals("Last 0 Hour Trading Vol", FeesTimePeriodFormat(context, 0, 0))
    assertEquals("Last 3 Days Trading Vol", FeesTimePeriodFormat(context, 3, 0))
    assertEquals("Last 2 Days & 3 Hours Trading Vol", FeesTimePeriodFormat(context, 2, 3))
  }
}
