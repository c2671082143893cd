/*
 * Copies each Currency's symbol into the shared owner and returns that same mutated instance.
 */
package unnamed

import io.reactivex.functions.Function

class SymbolUpdateMapper(private val owner: EquityResponse) : Function<Currency, EquityResponse> {

    override fun apply(t: Currency): EquityResponse {
        val currency = t
        owner.setSymbol(currency.symbol)
        return owner
    }
}
