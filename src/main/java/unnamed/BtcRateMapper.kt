/*
 * Stores a BTC exchange rate on the held product and re-emits that same, now mutated, product as a
 * Single.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.functions.Function

class BtcRateMapper(@JvmField val quote: Product) : Function<Double, Single<Product>> {
    override fun apply(btcRate: Double): Single<Product> {
        quote.btcExchangeRate = btcRate
        return Single.just(quote)
    }
}
