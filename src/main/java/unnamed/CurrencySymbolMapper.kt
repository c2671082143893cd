/*
 * Copies a Currency's symbol into the one held EquityResponse and returns that same instance, so
 * every call overwrites it.
 */
package unnamed

import io.reactivex.functions.Function

class CurrencySymbolMapper(@JvmField val store: EquityResponse) : Function<Currency, EquityResponse> {

    override fun apply(currency: Currency): EquityResponse {
        store.symbol = currency.symbol
        return store
    }
}
