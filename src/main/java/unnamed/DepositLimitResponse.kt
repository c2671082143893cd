/*
 * Gson model whose deposit_limit field holds the deposit limit information.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class DepositLimitResponse {

    @SerializedName("deposit_limit")
    var depositLimit: LimitInfo? = null
        private set
}
