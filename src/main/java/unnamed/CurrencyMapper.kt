/*
 * Casts each value to String and returns the owner's resolveCurrency result, cast to R.
 */
package unnamed
import io.reactivex.functions.Function

class CurrencyMapper<T, R>(val owner: CurrencyPairPresenter) : Function<T, R> {
    override fun apply(t: T & Any): R {
        return owner.resolveCurrency(t as String) as R
    }
}
