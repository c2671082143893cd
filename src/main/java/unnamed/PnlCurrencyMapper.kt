/*
 * Maps a PnL currency string to whatever SwapService.getPnlCurrency returns for it.
 */
package unnamed

import io.reactivex.functions.Function

class PnlCurrencyMapper(@JvmField val service: SwapService) : Function<String, Any> {

    override fun apply(pnlCurrency: String): Any {
        return service.getPnlCurrency(pnlCurrency)
    }
}
