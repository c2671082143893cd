/*
 * Casts each input to Currency, copies its quoting precision onto the ExchangeQuote, and returns
 * the conversion stream from it to currencyRef, mapped by DoubleValueMapper.
 */
package unnamed

import io.reactivex.functions.Function

class PayoutCommissionRateMapper<T, R>(val rateSource: RateAwareInteractor, val precisionHandler: ExchangeQuote, val currencyRef: Currency) : Function<T, Any> {
    override fun apply(t: T & Any): Any {
        val currency = t as Currency
        precisionHandler.quotingPrecision = currency.quotingPrecision
        return rateSource.observeConversion(currency.toRateCurrency(), currencyRef.toRateCurrency()).map(DoubleValueMapper<Double, ExchangeQuote>(this))
    }
}
