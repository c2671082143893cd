/*
 * Presenter over the account data repository that pairs each earn product's currency with a home
 * and a crypto currency, and looks up currency details by code through the inherited fetch.
 */
package unnamed

import mobi.gartator.helpers.rate.ExchangeRateService

class CurrencyPairPresenter(
    networkService: NetworkService,
    localService: LocalService,
    appDataService: RemoteConfigManager,
    exchangeRateService: ExchangeRateService
) : AccountDataRepository(networkService, localService, appDataService, exchangeRateService) {
    fun buildPairs(
        list: List<EarnProduct>?,
        homeCurrency: RateCurrency,
        cryptoCurrency: RateCurrency
    ): List<Pair<RateCurrency, RateCurrency>> {
        val pairs = ArrayList<Pair<RateCurrency, RateCurrency>>()
        // Each product adds two pairs in order, (product, home) then (product, crypto), so two
        // products give four pairs; a null or empty list gives an empty list.
        if (list != null && list.isNotEmpty()) {
            for (crypto in list) {
                val rateCurrency = RateCurrency(crypto.currency, false)
                pairs.add(Pair(rateCurrency, homeCurrency))
                pairs.add(Pair(rateCurrency, cryptoCurrency))
            }
        }
        return pairs
    }

    /** The details of a currency by its code (CurrencyMapper). */
    fun resolveCurrency(currencyCode: String) = fetchCurrencyInfo(currencyCode)
}
