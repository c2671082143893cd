/*
 * Sets rates in place on each EarnProduct, one to the base currency and one to the quote currency,
 * looked up in a rate map by pair code. It then emits the same list instance.
 */
package unnamed

import io.reactivex.Flowable
import io.reactivex.functions.Function

class RateConversionMapper<T, R>(
    private val items: List<EarnProduct>,
    private val baseCurrency: RateCurrency,
    private val quoteCurrency: RateCurrency
) : Function<Any, Flowable<List<EarnProduct>>> {
    @Throws(Exception::class)
    override fun apply(rateMap: Any): Flowable<List<EarnProduct>> {
        val map = rateMap as HashMap<Any?, Any?>
        for (product in items) {
            val homeRate = map[AppUtils.buildPairCode(product.currency, baseCurrency.currency)] as Double?
            if (homeRate != null) {
                product.exchangeRateToHomeCurrency = homeRate
            }
            val cryptoRate = map[AppUtils.buildPairCode(product.currency, quoteCurrency.currency)] as Double?
            if (cryptoRate != null) {
                product.exchangeRateToCryptoCurrency = cryptoRate
            }
        }
        return Flowable.just(items)
    }
}
