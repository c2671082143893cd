/*
 * Zip combiner that pairs the configured currency with the configured interval, in that order.
 */
package unnamed

import io.reactivex.functions.BiFunction

internal object CurrencyIntervalZipper : BiFunction<Currency, Int, Pair<Currency, Int>> {
    override fun apply(configuredCurrency: Currency, configuredInterval: Int): Pair<Currency, Int> {
        return Pair(configuredCurrency, configuredInterval)
    }
}
