/*
 * Payment request that is sent as Gson JSON and passed as an Android Parcelable. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them: payer address,
 * currency, amount, then memo. Any new field must take the same position in both.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FioPaymentRequest(
    @SerializedName("payer_fio_address") var payerFioAddress: String,
    @SerializedName("currency") var currency: String,
    @SerializedName("amount") var amount: Double,
    @SerializedName("memo") var memo: String
) : Parcelable {
    constructor() : this("", "", 0.toDouble(), "")

    /**
     * A null string in the parcel is read back as an empty string, so the non-null fields never
     * receive null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readString() ?: ""
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(payerFioAddress)
        dest.writeString(currency)
        dest.writeDouble(amount)
        dest.writeString(memo)
    }

    companion object CREATOR : Parcelable.Creator<FioPaymentRequest> {

        override fun createFromParcel(parcel: Parcel): FioPaymentRequest {
            return FioPaymentRequest(parcel)
        }

        override fun newArray(size: Int): Array<FioPaymentRequest?> {
            return arrayOfNulls(size)
        }
    }
}
