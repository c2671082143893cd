/*
 * Holds the withdrawal limit that Gson reads from "withdrawal_limit". The value stays null when
 * the key is absent, and the setter is private.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class WithdrawalInfo() {
    @SerializedName(value = "withdrawal_limit")
    var withdrawLimit: CurrencyAmount? = null
        private set
}
