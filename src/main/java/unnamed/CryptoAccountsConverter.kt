package unnamed

import io.reactivex.functions.Function

class CryptoAccountsConverter
(
    val source: ExchangeRateInteractor
) : Function<List<WithdrawInfo>, Observable<List<WithdrawInfo>>>
{
    override fun apply(cryptoAccounts: List<WithdrawInfo>): Observable<List<WithdrawInfo>>
    {
        // An empty list is emitted as is, with no rate request.
        return if (cryptoAccounts.isEmpty())
        {
            ObservableJust(cryptoAccounts)
        }
        else
        {
            // Every account is priced against BTC. For example, ETH and XRP accounts request (ETH,
            // BTC) and (XRP, BTC), one pair per account.
            val rateCurrency = RateCurrency("BTC", false)

            val rateCurrencyList = mutableListOf<Pair<RateCurrency, RateCurrency>>()

            cryptoAccounts.forEach { info ->

                val availableRateCurrency = RateCurrency(info.currency, false)

                val rateCurrencyPair = Pair(availableRateCurrency, rateCurrency)

                rateCurrencyList.add(rateCurrencyPair)
            }

            // The mapper gets the original accounts and the BTC target to apply the rates.
            source.observeConversionRates(rateCurrencyList)
                .j(RateConversionMapper2(cryptoAccounts, rateCurrency))
        }
    }
}
