package unnamed

import io.reactivex.functions.Function

class CryptoAccountFilter<T, R>(@JvmField val interactor: ExchangeRateInteractor) : Function<T, R> {
    override fun apply(t: T): R {
        // The input must be an ArrayList of WithdrawInfo. An empty list is returned as is, without
        // the hidden-currency lookup.
        var wallets: List<WithdrawInfo> = t as ArrayList<WithdrawInfo>
        if (wallets.isNotEmpty()) {
            val hiddenCurrencies = interactor.mAppDataService.getHiddenCurrencies()
            val filtered = ArrayList<WithdrawInfo>()
            for (wallet in wallets) {
                // keep wallets of visible currencies that have a usable address
                if (!hiddenCurrencies.contains(wallet.currency) && !FormatUtils.isEmpty(wallet.address) && wallet.address != "0") {
                    filtered.add(wallet)
                }
            }
            wallets = filtered
        }
        return wallets as R
    }
}
