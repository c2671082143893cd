package unnamed

import io.reactivex.functions.Function

class SymbolUpdateMapper(private val owner: ChartData2) : Function<Currency, ChartData2> {

    /**
     * Sets the currency's symbol on owner and returns that same instance.
     */
    override fun apply(t: Currency): ChartData2 {
        val currency = t
        owner.setSymbol(currency.symbol)
        return owner
    }
}
