package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * One row of an info list dialog: a title and its description. Passed to the dialog in a Bundle.
 */
class InfoData(@JvmField val title: String?, @JvmField val description: String?) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoData> = object : Parcelable.Creator<InfoData> {
            override fun createFromParcel(source: Parcel): InfoData = InfoData(source)

            override fun newArray(size: Int): Array<InfoData?> = arrayOfNulls(size)
        }
    }
}
