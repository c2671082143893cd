/*
 * Tests how PrecisionOptions maps a type code (0 crypto, 1 price, 2 funding, judging by the fields
 * the parcel test sets) to a precision and a rounding style name. It covers the fallbacks from a
 * Gson-parsed DisplayStyleConfig and a Parcel round trip of both.
 */
package unnamed

import android.os.Parcel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrecisionOptionsTest {
  private fun style(json: String) = Gson().fromJson(json, DisplayStyleConfig::class.java)

  @Test
  fun roundingTypeSelectsPrecisionAndStyleFallingBackFromInvalidStylesToMax() {
    // "Ellipsis" is capitalised and expected to be rejected, so type 0 takes its fallback "flex".
    // The lowercase "ellipsis" in the parcel test is accepted.
    val config = style(
        """{"crypto_display_style":"Ellipsis","crypto_fallback_style":"flex",
           "price_display_style":"show_full","price_fallback_style":"ellipsis"}""")
    val options = PrecisionOptions(config)
    assertEquals(2, options.getPrecisionFor(1))
    // This constructor is expected to default to 2 for crypto and price and -1 for funding, while
    // the builder below gives 0 for funding.
    assertEquals(-1, options.getPrecisionFor(2))
    assertEquals(2, options.getPrecisionFor(0))
    assertEquals("show_full", options.getRoundingName(1))
    assertEquals("truncate_to_fit", options.getRoundingName(2))
    assertEquals("flex", options.getRoundingName(0))

    // An unknown style with a null fallback, a missing style and a null config each give MAX.
    val bad = PrecisionOptions(style("""{"crypto_display_style":"wide","crypto_fallback_style":null,"price_display_style":null}"""))
    assertEquals(DisplayStyleConfig.MAX, bad.getRoundingName(0))
    assertEquals(DisplayStyleConfig.MAX, bad.getRoundingName(1))
    assertEquals(DisplayStyleConfig.MAX, PrecisionOptions(null as DisplayStyleConfig?).getRoundingName(3))

    val built = PrecisionOptions.Builder().withMaxPricePrecision(6).build()
    assertEquals(6, built.getPrecisionFor(1))
    assertEquals(0, built.getPrecisionFor(2))
  }

  @Test
  fun parcelRoundTripKeepsEachPrecisionInItsPlaceAndTheStyles() {
    val options = PrecisionOptions(style("""{"price_display_style":"scale_to_fit","crypto_display_style":"ellipsis"}"""))
    // The three values differ, so a parcel that swapped two precision slots would fail.
    options.maxCryptoPrecision = 8
    options.maxPricePrecision = 3
    options.maxFundingPrecision = 5
    val parcel = Parcel.obtain()
    options.writeToParcel(parcel, 0)
    parcel.setDataPosition(0)
    val copy = PrecisionOptions.CREATOR.createFromParcel(parcel)
    parcel.recycle()
    assertEquals(8, copy.getPrecisionFor(0))
    assertEquals(3, copy.getPrecisionFor(1))
    assertEquals(5, copy.getPrecisionFor(2))
    assertEquals("scale_to_fit", copy.getRoundingName(1))
    assertEquals("ellipsis", copy.getRoundingName(0))
  }
}
