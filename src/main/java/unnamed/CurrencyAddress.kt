/*
 * Carries an address record with its list of wallet addresses, filled by Gson from JSON and passed
 * between Android components as a Parcelable. writeToParcel writes three strings, then a count,
 * then each WalletAddress. CurrencyAddressCreator reads them back in that same order, so the two
 * must change together.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName

class CurrencyAddress(
  @SerializedName("id") private val id: String?,
  @SerializedName("user_id") private val userId: String?,
  @SerializedName("address") val address: String?,
  @SerializedName("currencies") val currencies: List<WalletAddress>): Parcelable{

  override fun describeContents():Int=0

  /**
   * The order of writes here is the layout that createFromParcel reads back. Any of the three
   * strings may be null.
   */
  override fun writeToParcel(parcel:Parcel,flags:Int){
    parcel.writeString(id)
    parcel.writeString(userId)
    parcel.writeString(address)
    parcel.writeInt(currencies.size)
    for (currencyAddress in currencies) {
      currencyAddress.writeToParcel(parcel, 0)
    }
  }

  companion object {

    @JvmField  val CREATOR:Creator<CurrencyAddress> = CurrencyAddressCreator()
  }

    class CurrencyAddressCreator: Creator<CurrencyAddress> {

      override fun createFromParcel(parcel: Parcel): CurrencyAddress {
        val id = parcel.readString()
        val userId = parcel.readString()
        val address = parcel.readString()
        // The count written before the list says how many WalletAddress records follow. With 0 the
        // loop never runs and the list stays empty.
        val size = parcel.readInt()
        val currencies: MutableList<WalletAddress> = ArrayList(size)
        var i = size
        var currencyAddress: WalletAddress
        while (i != 0) {
          currencyAddress = WalletAddress.CREATOR.createFromParcel(parcel)
          currencies.add(currencyAddress)
          i--
        }
        return CurrencyAddress(id, userId, address, currencies)
      }

      override fun newArray(size:Int): Array<CurrencyAddress?> = arrayOfNulls(size)
    }

}
