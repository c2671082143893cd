/*
 * Gson model holding funding and payout fee strings, with empty arrays by default.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class FundingPayoutFees {

    @SerializedName("funding")
    var funding = emptyArray<String>()

    @SerializedName("payout")
    var payout = emptyArray<String>()

}
