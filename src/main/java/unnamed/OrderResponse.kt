/*
 * Holds one order result parsed by Gson from the serialized names and carried between Android
 * components as a Parcelable. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them; rejectedReason is not part of the parcel, so an unparcelled instance
 * leaves it uninitialized.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class OrderResponse() : Parcelable {

    @SerializedName("id")
    lateinit var id: String

    /**
     * Gson builds the object through the no-argument constructor, so these defaults apply only
     * when a key is absent; a JSON null still overwrites them.
     */
    @SerializedName("quantity")
    private var quantity: String? = "0.0"

    @SerializedName("success")
    private var isSuccess: Boolean = false

    @SerializedName("rejected_reason")
    lateinit var rejectedReason: Array<RejectedReason>

    @SerializedName("created_at")
    private var dateCreated: Long = -1L

    @SerializedName("calculated_ccy_qty")
    private var calculatedCurrencyQuantity: String? = "0.0"

    @SerializedName("client_order_id")
    private var clientOrderId: String? = ""

    @SerializedName("taker_side")
    private var takerSide: String? = ""

    @SerializedName("maker_side")
    private var makerSide: String? = ""

    @SerializedName("request_id")
    private var requestId: String? = ""

    constructor(parcel: Parcel) : this() {
        calculatedCurrencyQuantity = parcel.readString()
        clientOrderId = parcel.readString()
        dateCreated = parcel.readLong()
        // writeToParcel reads id as a lateinit, so any parcel it produced holds a non-null id
        // here.
        id = parcel.readString()!!
        makerSide = parcel.readString()
        quantity = parcel.readString()
        requestId = parcel.readString()
        // The flag travels as byte 1 or 0; any nonzero byte reads as true.
        isSuccess = parcel.readByte() != 0.toByte()
        takerSide = parcel.readString()
    }

    fun getCalculatedCurrencyQuantity(): String? = calculatedCurrencyQuantity

    fun getQuantity(): String? = quantity

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(calculatedCurrencyQuantity)
        out.writeString(clientOrderId)
        out.writeLong(dateCreated)
        out.writeString(id)
        out.writeString(makerSide)
        out.writeString(quantity)
        out.writeString(requestId)
        out.writeByte(if (isSuccess) 1 else 0)
        out.writeString(takerSide)
    }

    override fun describeContents(): Int = 0

    /**
     * A companion named CREATOR becomes the static CREATOR field that Parcelable unmarshalling
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<OrderResponse> {
        override fun createFromParcel(parcel: Parcel): OrderResponse {
            return OrderResponse(parcel)
        }

        override fun newArray(size: Int): Array<OrderResponse?> {
            return arrayOfNulls(size)
        }
    }
}
