package unnamed

import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Prices every crypto account against BTC: one (currency, BTC) rate per account, applied by
 * AccountsBtcBalanceMapper.
 */
class CryptoAccountsConverter(
    val source: ExchangeRateInteractor
) : Function<List<WithdrawInfo>, Observable<List<WithdrawInfo>>> {
    override fun apply(cryptoAccounts: List<WithdrawInfo>): Observable<List<WithdrawInfo>> {
        // An empty list is emitted as is, with no rate request.
        if (cryptoAccounts.isEmpty()) {
            return Observable.just(cryptoAccounts)
        }
        // For example, ETH and XRP accounts request (ETH, BTC) and (XRP, BTC), one pair per
        // account.
        val rateCurrency = RateCurrency("BTC", false)
        val rateCurrencyList = mutableListOf<Pair<RateCurrency, RateCurrency>>()
        cryptoAccounts.forEach { info ->
            rateCurrencyList.add(Pair(RateCurrency(info.currency, false), rateCurrency))
        }
        // The mapper gets the original accounts and the BTC target to apply the rates.
        return source.observeConversionRates(rateCurrencyList)
            .map(AccountsBtcBalanceMapper(cryptoAccounts, rateCurrency))
            .toObservable()
    }
}
