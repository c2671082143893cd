/*
 * Gson-mapped, Parcelable settlement response holding a list of settlement times and the next
 * settlement timestamp, which isPending compares with the current time in seconds. The parcel
 * constructor reads the fields in the same order that writeToParcel writes them.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SettlementInfo private constructor() : BaseResponse(), Parcelable {

    @SerializedName("settlement_times")
    private var settlementTimes: List<String>? = null

    @SerializedName("next_settlement_at")
    var nextSettlementTime: Double = 0.0
        private set

    fun isPending(): Boolean {
        // Integer division drops the sub-second part: 1,700,000,000,500 ms gives 1,700,000,000, so
        // a next time of 1,700,000,000.4 still counts as pending.
        val ms = System.currentTimeMillis() / 1000L
        return nextSettlementTime > ms
    }

    private constructor(`in`: Parcel) : this() {
        settlementTimes = `in`.createStringArrayList()
        nextSettlementTime = `in`.readDouble()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(settlementTimes)
        dest.writeDouble(nextSettlementTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SettlementInfo> = object : Parcelable.Creator<SettlementInfo> {
            override fun createFromParcel(`in`: Parcel): SettlementInfo {
                return SettlementInfo(`in`)
            }

            override fun newArray(size: Int): Array<SettlementInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
