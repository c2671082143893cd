/*
 * Gson model for one address string, empty by default or set through the constructor.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class AddressInfo() {

    @SerializedName("address")
    private var address: String? = ""

    constructor(address: String?) : this() {
        this.address = address
    }
}
