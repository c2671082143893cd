/*
 * Parcelable range with start, end and label. They are written and read in that same order, and a
 * null label read back becomes an empty string.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class LabeledRange(val start: Int, val end: Int, val label: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(start)
        dest.writeInt(end)
        dest.writeString(label)
    }

    companion object CREATOR : Parcelable.Creator<LabeledRange> {
        override fun createFromParcel(parcel: Parcel): LabeledRange {
            // Constructor arguments are evaluated left to right, so start is read before end,
            // matching the write order.
            return LabeledRange(parcel.readInt(), parcel.readInt(), parcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<LabeledRange?> {
            return arrayOfNulls(size)
        }
    }
}
