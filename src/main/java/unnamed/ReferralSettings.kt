/*
 * Gson-read referral rates: a private commission and a friend discount, both 0.0 by default.
 */
package unnamed

import com.google.gson.annotations.SerializedName

open class ReferralSettings {
    @SerializedName("referral_your_commission")
    private val yourCommission = 0.0

    @SerializedName("referral_friend_discount")
    val friendDiscount = 0.0
}
