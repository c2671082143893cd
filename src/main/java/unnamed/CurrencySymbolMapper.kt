package unnamed

import io.reactivex.functions.Function

class CurrencySymbolMapper(@JvmField val store: ChartData2) : Function<Currency, ChartData2> {

    override fun apply(currency: Currency): ChartData2 {
        // Mutates and returns the same store instance, so every emission shares one object.
        store.symbol = currency.symbol
        return store
    }
}
