/*
 * Gson model whose public_address field holds deposit address validation.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class DepositAddressResponse {

    @SerializedName("public_address")
    var publicAddress: AddressValidation? = null
        private set
}
