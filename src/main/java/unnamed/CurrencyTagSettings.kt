/*
 * Gson model of currency lists under the payment_id, destination_tag and memo keys. Each list
 * starts empty.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class CurrencyTagSettings {

    @SerializedName("payment_id") val paymentIdCurrencies = ArrayList<String>()

    @SerializedName("destination_tag") val destinationTagCurrencies = ArrayList<String>()

    @SerializedName("memo") val memoCurrencies = ArrayList<String>()

}
