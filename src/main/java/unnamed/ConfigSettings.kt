/*
 * Makes a string-keyed map of AmountSummary values Parcelable. writeToParcel writes the entry
 * count, then each key and value in insertion order. ConfigCreator reads that count and the same
 * sequence back into a LinkedHashMap, so the order survives the round trip.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ConfigSettings(
    @SerializedName("config_map")
    val configMap: LinkedHashMap<String, AmountSummary> = linkedMapOf()
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        configMap.apply {
            dest.writeInt(size)
            forEach {
                dest.writeString(it.key)
                it.value.writeToParcel(dest, 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = ConfigCreator()

    }

    class ConfigCreator : Parcelable.Creator<ConfigSettings> {
        override fun createFromParcel(source: Parcel): ConfigSettings {
            var size = source.readInt()
            val map = LinkedHashMap<String?, AmountSummary>(size)
            // Reads exactly size key-value pairs; a size of 0 gives an empty map.
            while (size != 0) {
                map[source.readString()] = AmountSummary.CREATOR.createFromParcel(source) as AmountSummary
                size--
            }
            @Suppress("UNCHECKED_CAST")
            return ConfigSettings(map as LinkedHashMap<String, AmountSummary>)
        }

        override fun newArray(size: Int): Array<ConfigSettings?> = arrayOfNulls(size)
    }
}
