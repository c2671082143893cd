/*
 * Reads one currency's rate from an emitted ConvertRate, caches it in the NewRateCalculation under
 * the current time window, and emits that same rate.
 */
package unnamed

import io.reactivex.functions.Function

import mobi.gartator.helpers.rate.NewRateCalculation

class OrderBookRateMapper<T, R>(
    val calculation: NewRateCalculation,
    val currency: String
) : Function<T, R> {
    override fun apply(convertRate: T & Any): R {
        val rate = (convertRate as ConvertRate).getRates()[currency]?.toDoubleOrNull().orZero()
        calculation.cacheRate(currency, rate, calculation.currentTimeWindow())
        return rate as R
    }
}
