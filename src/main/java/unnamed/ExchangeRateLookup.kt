/*
 * Maps a cached rate table to a Single that holds the rate for one fixed currency pair, or fails
 * when the cache cannot serve that pair.
 */
package unnamed

import io.reactivex.functions.Function

import io.reactivex.Single
import mobi.gartator.helpers.rate.ExchangeRateService

internal class ExchangeRateLookup(private val repository: AccountDataRepository,
                                  private val fromCurrency: RateCurrency,
                                  private val toCurrency: RateCurrency): Function<ExchangeRateCache, Single<Double?>> {

    override fun apply(t: ExchangeRateCache): Single<Double?> {
        val exchangeRateService: ExchangeRateService = repository.exchangeRateService
        // The pair key serves both as the map lookup key and as the text in the error message.
        val currencyPair = AppUtils.getCurrencyPair(fromCurrency, toCurrency)
        val rateMap = t.rates
        // Cached rate is used only while still valid and present for this pair
        return if (t.isValid(exchangeRateService.getRefreshInterval()) && rateMap.isNotEmpty() && rateMap.containsKey(currencyPair)) {
            Single.just(rateMap[currencyPair])
        } else {
            // A stale cache, an empty map and a missing pair all end in this same error, so a
            // caller cannot tell them apart.
            Single.error(Throwable("$currencyPair not exist"))
        }
    }
}
