/*
 * Holds, for each area of an API key, the list of granted access levels; Gson fills it from the
 * JSON names in the annotations, and Android passes it between components as a Parcelable. Each
 * list starts empty and is replaced only by parsing or by the Parcel constructor. That constructor
 * reads the thirteen lists in the same order that writeToParcel writes them. toPermissionFlags
 * turns one such list into a bit mask.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ApiKeyPermissions : Parcelable {
    /**
     * Setters are private, so outside code cannot replace a list; the six trading-related lists
     * can still be changed in place through the casting getters below.
     */
    @SerializedName("fiat_deposit")
    var fiatDeposit: List<String> = mutableListOf()
        private set
    @SerializedName("fiat_withdrawal")
    var fiatWithdrawal: List<String> = mutableListOf()
        private set
    @SerializedName("crypto_withdrawal")
    var cryptoWithdrawal: List<String> = mutableListOf()
        private set
    @SerializedName("crypto_deposit")
    var cryptoDeposit: List<String> = mutableListOf()
        private set
    @SerializedName("trading_spot")
    var tradingSpot: List<String> = mutableListOf()
        private set
    @SerializedName("trading_margin")
    var tradingMargin: List<String> = mutableListOf()
        private set
    @SerializedName("trading_infinity")
    var tradingInfinity: List<String> = mutableListOf()
        private set
    @SerializedName("trading_perpetual")
    var tradingPerpetual: List<String> = mutableListOf()
        private set
    @SerializedName("trading_cfd")
    private var tradingCfd: List<String> = mutableListOf()
    @SerializedName("quick_exchange")
    var quickExchange: List<String> = mutableListOf()
        private set
    @SerializedName("lending")
    private var lending: List<String> = mutableListOf()
    @SerializedName("fio_address")
    var fioAddress: List<String> = mutableListOf()
        private set
    @SerializedName("liquid_earn")
    var liquidEarn: List<String> = mutableListOf()
        private set
    // The six trading groups under the names the logged-out profile fills them by
    // (AccountDataRepository.defaultUserFees): a guest may browse and open every market type.
    @Suppress("UNCHECKED_CAST") val orders get() = tradingSpot as MutableList<String>
    @Suppress("UNCHECKED_CAST") val trades get() = tradingMargin as MutableList<String>
    @Suppress("UNCHECKED_CAST") val executions get() = tradingInfinity as MutableList<String>
    @Suppress("UNCHECKED_CAST") val accounts get() = tradingPerpetual as MutableList<String>
    @Suppress("UNCHECKED_CAST") val fundings get() = tradingCfd as MutableList<String>
    @Suppress("UNCHECKED_CAST") val positions get() = lending as MutableList<String>

    companion object {

        @JvmField
        val CREATOR: Creator = Creator()

        @JvmStatic
        fun toPermissionFlags(permission: List<String>): Int {
            var permissions = 0
            if (permission.contains("read")) permissions = permissions or 0x1
            if (permission.contains("write")) permissions = permissions or 0x2
            return permissions
        }
    }

    constructor()

    /**
     * Reads in the fixed order that writeToParcel uses, with cryptoDeposit before
     * cryptoWithdrawal, unlike the declaration order, so both methods must change together. A list
     * read back as null becomes an empty list.
     */
    constructor(parcel: Parcel) : this() {
        fiatDeposit = parcel.createStringArrayList() ?: mutableListOf()
        fiatWithdrawal = parcel.createStringArrayList() ?: mutableListOf()
        cryptoDeposit = parcel.createStringArrayList() ?: mutableListOf()
        cryptoWithdrawal = parcel.createStringArrayList() ?: mutableListOf()
        tradingSpot = parcel.createStringArrayList() ?: mutableListOf()
        tradingMargin = parcel.createStringArrayList() ?: mutableListOf()
        tradingInfinity = parcel.createStringArrayList() ?: mutableListOf()
        tradingPerpetual = parcel.createStringArrayList() ?: mutableListOf()
        tradingCfd = parcel.createStringArrayList() ?: mutableListOf()
        quickExchange = parcel.createStringArrayList() ?: mutableListOf()
        lending = parcel.createStringArrayList() ?: mutableListOf()
        fioAddress = parcel.createStringArrayList() ?: mutableListOf()
        liquidEarn = parcel.createStringArrayList() ?: mutableListOf()
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(fiatDeposit)
        parcel.writeStringList(fiatWithdrawal)
        parcel.writeStringList(cryptoDeposit)
        parcel.writeStringList(cryptoWithdrawal)
        parcel.writeStringList(tradingSpot)
        parcel.writeStringList(tradingMargin)
        parcel.writeStringList(tradingInfinity)
        parcel.writeStringList(tradingPerpetual)
        parcel.writeStringList(tradingCfd)
        parcel.writeStringList(quickExchange)
        parcel.writeStringList(lending)
        parcel.writeStringList(fioAddress)
        parcel.writeStringList(liquidEarn)
    }

    /**
     * Lets the platform rebuild instances through the Parcel constructor and allocate typed
     * arrays; CREATOR is the field the Parcelable mechanism looks up.
     */
    class Creator : Parcelable.Creator<ApiKeyPermissions> {
        override fun createFromParcel(parcel: Parcel): ApiKeyPermissions {
            return ApiKeyPermissions(parcel)
        }

        override fun newArray(size: Int): Array<ApiKeyPermissions?> {
            return arrayOfNulls(size)
        }
    }

}
