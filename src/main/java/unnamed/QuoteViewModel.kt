/*
 * Turns earn products into currency pairs and passes asset, subscription and rate lookups on to
 * the inherited repository and to the exchange rate service's rate strategy, so callers need only
 * this one class for the earn card data.
 */
package unnamed

import mobi.gartator.helpers.rate.ExchangeRateService

class QuoteViewModel(
    networkService: NetworkService,
    localService: LocalService,
    appDataService: RemoteConfigManager,
    exchangeRateService: ExchangeRateService
) : AccountDataRepository(networkService, localService, appDataService,  exchangeRateService) {

    /**
     * Each product gives two pairs that share one source currency (flag false), one pair per base
     * currency, kept in product order: three products give six pairs. A null or empty list gives
     * an empty list, and null base currencies are kept as they are.
     */
    fun buildPairs(list: List<EarnProduct>?, baseCurrency1: RateCurrency?, baseCurrency2: RateCurrency?): List<Pair<RateCurrency, RateCurrency?>> {
        list?.let {
            if (it.isNotEmpty()) {
                val pairs = mutableListOf<Pair<RateCurrency, RateCurrency?>>()
                it.forEach { product ->
                    RateCurrency(product.currency, false).let { source ->
                        pairs.add(source to baseCurrency1)
                        pairs.add(source to baseCurrency2)
                    }
                }
                return pairs
            } else {
                return mutableListOf()
            }
        }
        return mutableListOf()
    }

    /** The names EarnCardInteractor and UserAssetsPairMapper call. */
    fun getEarnAssets() = fetchEarnAssets()
    fun getSubscriptions() = fetchEarnSubscriptions()
    @Suppress("UNCHECKED_CAST")
    fun fetchRates(pairs: List<Pair<RateCurrency, RateCurrency?>>) =
            exchangeRateService.rateStrategy.getRates(pairs as List<Pair<RateCurrency, RateCurrency>>)

}
