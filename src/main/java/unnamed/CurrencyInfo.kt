/*
 * Holds a currency as Gson fills it from JSON and derives two payment flags from its type and its
 * settlement data. Fields missing from the JSON keep their empty or null defaults.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class CurrencyInfo(
    @SerializedName("label") private val label:String = "",
    @SerializedName("symbol") val symbol:String = "",
    @SerializedName("icon") private val icon:String = "",
    @SerializedName("ccy_code") val ccyCode:String = "",
    @SerializedName("type") val type:String = "",
    @SerializedName("settlement") private val settlement:FundingPayoutFees? = null
) {
    /**
     * True only when type equals FIAT, ignoring case, and the settlement funding contains
     * CARD_PAYMENT; a null settlement or null funding gives false.
     */
    val isFiatCardPayment: Boolean
        get() {
            if (type.equals("FIAT", ignoreCase = true)) {
                val funding = settlement?.funding
                if (funding != null && funding.contains(CARD_PAYMENT)) {
                    return true
                }
            }
            return false
        }
    
    /**
     * The same check for CRYPTO types against the settlement payout and LIQUID_WALLET.
     */
    val isCryptoLiquidWallet: Boolean
        get() {
            if (type.equals("CRYPTO", ignoreCase = true)) {
                val payout = settlement?.payout
                if (payout != null && payout.contains(LIQUID_WALLET)) {
                    return true
                }
            }
            return false
        }
    
    val quotingPrecision:Int = 0



    companion object {
        const val LIQUID_USER_ID = "LIQUID_USER_ID"
        const val CARD_PAYMENT = "CARD_PAYMENT"
        const val LIQUID_WALLET = "LIQUID_WALLET"
    }
}
