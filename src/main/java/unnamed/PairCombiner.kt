/*
 * Rx BiFunction that combines two Currency values into one ValuePair, keeping their order.
 */
package unnamed

import io.reactivex.functions.BiFunction

object PairCombiner : BiFunction<Currency, Currency, ValuePair<Currency, Currency>> {
    override fun apply(t1: Currency, t2: Currency): ValuePair<Currency, Currency> {
        return ValuePair(t1, t2)
    }
}
