/*
 * Copies each emitted Currency's symbol onto the shared target response, then emits that target.
 */
package unnamed

import io.reactivex.functions.Function

class SymbolMapper<T, R>(@JvmField val target: EquityResponse) : Function<T, R> {

    override fun apply(o: T & Any): R {
        val r = o as Currency
        target.setSymbol(r.symbol)
        return target as R
    }
}
