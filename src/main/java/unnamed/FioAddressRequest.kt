/*
 * Gson request body carrying one FIO address wrapped in AddressInfo and a currencies list that
 * init sets to just FIO.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class FioAddressRequest(registeredFioAddress: String) {
    @SerializedName("fio_address")
    private var fioAddress: AddressInfo? = AddressInfo(registeredFioAddress)

    @SerializedName("currencies")
    private var currencies = arrayOf<String>()

    init {
        currencies = arrayOf("FIO")
    }
}
