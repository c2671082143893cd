/*
 * Gson-filled holder of three currency lists, keyed by the annotated JSON names and exposed
 * through read-only getters.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class FioCurrencyRestrictions {

    /**
     * An absent key keeps the empty default because Gson calls the no-argument constructor, but an
     * explicit JSON null is stored anyway.
     */
    @SerializedName("fio_withdrawal_restrict_currencies")
    private var fioWithdrawalRestrictCurrencies: List<String> = emptyList()

    @SerializedName("fio_deposit_restrict_currencies")
    private var fioDepositRestrictCurrencies: List<String> = emptyList()

    @SerializedName("fio_deposit_block_currencies")
    private var fioDepositBlockCurrencies: List<String> = emptyList()

    fun getFioDepositBlockCurrencies() = fioDepositBlockCurrencies
    fun getFioDepositRestrictCurrencies() = fioDepositRestrictCurrencies
    fun getFioWithdrawalRestrictCurrencies() = fioWithdrawalRestrictCurrencies
}
