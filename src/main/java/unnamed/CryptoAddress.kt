/*
 * Holds one crypto deposit address, read by Gson from the JSON keys given, and passes it between
 * Android components as a Parcelable. writeToParcel and CREATOR must stay in step: the fields are
 * written and read back in the same order, and the nullable id travels behind an int presence
 * flag.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class CryptoAddress(
    @SerializedName("id") @JvmField val id: Long?,
    @SerializedName("address") @JvmField var address: String?,
    @SerializedName("currency") @JvmField var currency: String?,
    @SerializedName("status") @JvmField var status: String?,
    @SerializedName("label") @JvmField var label: String?,
    @SerializedName("memo_type") @JvmField var memoType: String?,
    @SerializedName("memo_value") @JvmField var memoValue: String?
) : Parcelable {
    fun getDisplayAddress(): String? {
        return if (this.isFioAddress) {
            // For "FIO:abc" this yields "abc"; only the first occurrence is removed, which here is
            // the prefix.
            address?.replaceFirst("FIO:", "")
        } else {
            address
        }
    }

    /**
     * Throws NullPointerException when address is null; getDisplayAddress checks this first, so it
     * throws in that case too.
     */
    val isFioAddress: Boolean
        get() = address!!.startsWith("FIO:")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // Writes 1 and then the value, or 0 alone, so createFromParcel can tell a null id from any
        // real id, including 0.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(address)
        parcel.writeString(currency)
        parcel.writeString(status)
        parcel.writeString(label)
        parcel.writeString(memoType)
        parcel.writeString(memoValue)
    }

    companion object {
        const val CONFIRMED_STATUS: String = "confirmed"

        @JvmField
        val CREATOR: Parcelable.Creator<CryptoAddress> = object : Parcelable.Creator<CryptoAddress> {
            override fun newArray(i: Int): Array<CryptoAddress?> {
                return arrayOfNulls(i)
            }

            override fun createFromParcel(parcel: Parcel): CryptoAddress {
                return CryptoAddress(
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }
        }
    }

}
