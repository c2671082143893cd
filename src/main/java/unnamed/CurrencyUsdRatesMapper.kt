/*
 * Rx mapper that stores each available USD exchange rate from a currency cache in the rate
 * calculation, then returns the calculation's rate query for its interval as a Single.
 */
package unnamed

import io.reactivex.functions.Function

import mobi.gartator.helpers.rate.NewRateCalculation

class CurrencyUsdRatesMapper<T, R> constructor(private val calculation: NewRateCalculation) : Function<T, R> {

    override fun apply(t: T & Any): R {
        val currencyCacheEntry = t as CurrencyCache
        for (currency in currencyCacheEntry.mCurrencyMap.keys) {
            // A missing entry or rate yields -1.0 as a sentinel, so the check below skips that
            // currency and stores nothing for it.
            val value: Double = currencyCacheEntry.mCurrencyMap[currency]?.exchangeRate?.toDoubleOrZero() ?: -1.0
            if (value != -1.0) {
                calculation.setRate(
                        AppUtils.buildPairCode(currency, DEFAULT_EXCHANGE_RATE_USD),
                        value,
                        NewRateCalculation.currentTimeWindow(calculation)
                )
            }
        }
        // ExchangeRateCache() is the default value given to toSingle, and the result is cast
        // unchecked to R.
        return calculation.rateService.rateQuery(calculation.getIntervalMillis()).toSingle(ExchangeRateCache()) as R
    }

    companion object {
        /**
         * pairs are currently calculated against USD
         */
        private const val DEFAULT_EXCHANGE_RATE_USD = "USD"
    }

}
