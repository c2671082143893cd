/*
 * Holds a named amount and quantity that Gson can fill from JSON and that Android can pass between
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must use the same field
 * order: two strings, then the double, then the int.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AmountSummary(name: String, showingType: String, amount: Double, quantity: Int) : Parcelable {
    @SerializedName(value = "name")
    val name: String = name
    @SerializedName(value = "showing_type")
    val showingType: String = showingType

    var amount: Double = amount
    var quantity: Int = quantity

    /**
     * The no-argument form gives an empty name, showing type "total" and zero amount and quantity.
     */
    constructor() : this("", "total", 0.toDouble(), 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(showingType)
        parcel.writeDouble(amount)
        parcel.writeInt(quantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AmountSummary> {
        override fun createFromParcel(parcel: Parcel): AmountSummary {
            // Reads the fields in the order writeToParcel wrote them. The !! makes a null name or
            // showing type throw instead of building the object.
            return AmountSummary(parcel.readString()!!, parcel.readString()!!, parcel.readDouble(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<AmountSummary?> {
            return arrayOfNulls(size)
        }
    }
}
