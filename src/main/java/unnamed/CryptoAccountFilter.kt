package unnamed

import io.reactivex.functions.Function

/**
 * Keeps the crypto wallets whose currency is not hidden by the remote config and that have a
 * usable deposit address (not empty, not "0").
 */
class CryptoAccountFilter(@JvmField val interactor: ExchangeRateInteractor) :
    Function<List<WithdrawInfo>, List<WithdrawInfo>> {
    override fun apply(t: List<WithdrawInfo>): List<WithdrawInfo> {
        // An empty list is returned as is, without the hidden-currency lookup.
        if (t.isEmpty()) {
            return t
        }
        val hiddenCurrencies = interactor.apiClient.getHiddenCurrencies()
        val filtered = ArrayList<WithdrawInfo>()
        for (wallet in t) {
            // keep wallets of visible currencies that have a usable address
            if (!hiddenCurrencies.contains(wallet.currency) && !FormatUtils.isEmpty(wallet.address) && wallet.address != "0") {
                filtered.add(wallet)
            }
        }
        return filtered
    }
}
