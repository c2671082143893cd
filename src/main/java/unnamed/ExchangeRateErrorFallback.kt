/*
 * An RxJava error-resume function: whatever error arrives, it asks the exchange rate service's
 * current strategy for the same rate again.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.functions.Function

class ExchangeRateErrorFallback(
    val dataManager: AccountDataRepository,
    val fromCurrency: RateCurrency,
    val toCurrency: RateCurrency) : Function<Any, Single<Double>> {


    override fun apply(obj: Any): Single<Double> {
        val e = (obj as Throwable)
        // The pair code is built from the same two currencies, in the same from-to order.
        return dataManager.exchangeRateService.getRateStrategy().getRate2(
            fromCurrency,
            toCurrency,
            AppUtils.buildPairCodeFromCurrency(
                fromCurrency,
                toCurrency))
    }
}
