/*
 * Casts each value to Double, stores it as the precision handler's converted exchange rate, and
 * emits that handler.
 */
package unnamed
import io.reactivex.functions.Function

class DoubleValueMapper<T, R> constructor(
    private val owner: PayoutCommissionRateMapper<*, *>
) : Function<T, R> {
    override fun apply(t: T & Any): R {
        owner.precisionHandler.convertedExchangeRate = t as Double
        return owner.precisionHandler as R
    }
}
