/*
 * Tests the Gson mapping of TradingConfig and its margin-type checks, then a Parcel round trip
 * under Robolectric.
 */
package unnamed

import android.os.Parcel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TradingConfigTest {
  @Test
  fun jsonMarginModeAliasAndIsolatedChecksAreCaseInsensitiveAndNullSafe() {
    // The JSON key marginMode is expected to land in marginTradingMode.
    val config = Gson().fromJson(
        """{"marginMode":"one_direction","marginType":"ISOLATED","perpetualMarginType":"cross"}""",
        TradingConfig::class.java)
    assertEquals("one_direction", config.marginTradingMode)
    // "ISOLATED" counts as isolated, so the check ignores case; "cross" does not count.
    assertTrue(config.isMarginTypeIsolated)
    assertFalse(config.isPerpetualMarginTypeIsolated)
    assertTrue(config.hasMarginType())
    val empty = TradingConfig()
    // A fresh config has null types, and both checks must answer false rather than throw.
    assertFalse(empty.isMarginTypeIsolated)
    assertFalse(empty.hasMarginType())
  }

  @Test
  fun parcelRoundTripKeepsEachFieldInItsPlaceIncludingNulls() {
    // Every field gets its own value and infinityTradingMode stays null, so swapped fields or a
    // lost null would show in the copy.
    val config = TradingConfig().apply {
      fundingCurrency = "USD"
      marginTradingMode = "two_direction"
      perpetualTradingMode = "netout"
      marginType = "cross"
      leverageLevel = 7
      perpetualMarginType = "isolated"
    }
    val parcel = Parcel.obtain()
    config.writeToParcel(parcel, 0)
    parcel.setDataPosition(0)
    val copy = TradingConfig.CREATOR.createFromParcel(parcel)
    parcel.recycle()
    assertEquals("USD", copy.fundingCurrency)
    assertEquals("two_direction", copy.marginTradingMode)
    assertNull(copy.infinityTradingMode)
    assertEquals("netout", copy.perpetualTradingMode)
    assertEquals("cross", copy.marginType)
    assertEquals(7, copy.leverageLevel)
    assertTrue(copy.isPerpetualMarginTypeIsolated)
  }
}
