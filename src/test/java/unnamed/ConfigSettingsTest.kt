/*
 * Round-trips ConfigSettings through a Parcel, which the Robolectric runner provides off-device.
 * Settings parsed by Gson must come back with the same key order, names, showing types and
 * hand-set summaries, and an empty object must come back empty.
 */
package unnamed

import android.os.Parcel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigSettingsTest {
  @Test
  fun parcelRoundTripKeepsEveryEntryInOrderWithItsSummary() {
    val settings = Gson().fromJson(
        """{"config_map":{"zeta":{"name":"Fees","showing_type":"total"},
            "alpha":{"name":"Volume","showing_type":"average"}}}""",
        ConfigSettings::class.java)
    // These are set after parsing, so the check also covers fields the JSON never gave.
    settings.configMap["alpha"]!!.amount = 12.5
    settings.configMap["alpha"]!!.quantity = 3
    val parcel = Parcel.obtain()
    settings.writeToParcel(parcel, 0)
    parcel.setDataPosition(0)
    val copy = ConfigSettings.CREATOR.createFromParcel(parcel)
    parcel.recycle()
    // zeta comes before alpha as in the JSON, so a copy whose map sorted or hashed its keys would
    // fail here.
    assertEquals(listOf("zeta", "alpha"), copy.configMap.keys.toList())
    val alpha = copy.configMap["alpha"]!!
    assertEquals("Volume", alpha.name)
    assertEquals("average", alpha.showingType)
    assertEquals(12.5, alpha.amount, 0.0)
    assertEquals(3, alpha.quantity)
    assertEquals("Fees", copy.configMap["zeta"]!!.name)

    val emptyParcel = Parcel.obtain()
    ConfigSettings().writeToParcel(emptyParcel, 0)
    emptyParcel.setDataPosition(0)
    assertEquals(0, ConfigSettings.CREATOR.createFromParcel(emptyParcel).configMap.size)
    emptyParcel.recycle()
  }
}
