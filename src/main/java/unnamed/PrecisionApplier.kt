/*
 * Zip combiner that copies each currency's quotingPrecision into the price ladder config. It
 * changes that config in place and returns the same object.
 */
package unnamed

import io.reactivex.functions.BiFunction

class PrecisionApplier<T1, T2, R>(
    private val priceLadder: PriceLevelsConfig
) : BiFunction<Currency, Currency, PriceLevelsConfig> {

    override fun apply(baseCurrency: Currency, quotedCurrency: Currency): PriceLevelsConfig {
        priceLadder.baseCurrencyPrecision = baseCurrency.quotingPrecision
        priceLadder.quotedCurrencyPrecision = quotedCurrency.quotingPrecision
        return priceLadder
    }

}
