/*
 * Holds one wallet address with its currency and status, answers status checks without regard to
 * case, and carries the three strings through a Parcel; the selection flag lives only in memory.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class WalletAddress(@SerializedName("currency")
                    private var currency: String?,
                    @SerializedName("address") private var address: String?,
                    @SerializedName("status") private var status: String?) : Parcelable {

    /**
     * Not written to the Parcel, so a copy rebuilt by the creator starts unselected.
     */
    private var isSelected: Boolean = false

    constructor() : this("", "", "")

    fun getAddress(): String? {
        return address
    }

    fun getCurrency(): String? {
        return currency
    }

    fun getStatus(): String? {
        return status
    }

    /**
     * A null status matches neither word, so this check and those below return false for it.
     */
    val isPendingOrConfirmed: Boolean
        get() = status.equals("pending", ignoreCase = true) || status.equals("confirmed", ignoreCase = true)

    fun isSelected(): Boolean {
        return isSelected
    }

    val isConfirmed: Boolean
        get() = status.equals("confirmed", ignoreCase = true)

    val isPending: Boolean
        get() = status.equals("pending", ignoreCase = true)

    val isStatusEmpty: Boolean
        get() = FormatUtils.isNullOrEmpty(status)

    fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes currency, address, then status; createFromParcel reads them back in that same order,
     * so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currency)
        dest.writeString(address)
        dest.writeString(status)
    }

    class WalletAddressCreator : Parcelable.Creator<WalletAddress> {
        override fun createFromParcel(source: Parcel): WalletAddress {
            return WalletAddress(source.readString(), source.readString(), source.readString())
        }

        override fun newArray(size: Int): Array<WalletAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = WalletAddressCreator()
    }
}
