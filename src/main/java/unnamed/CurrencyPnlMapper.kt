package unnamed

import io.reactivex.Maybe
import io.reactivex.functions.Function

class CurrencyPnlMapper(
    val service: PnlChartRepository
) : Function<String, Maybe<Currency>>
{
    /**
     * Maps a PnL currency code to the info of that currency.
     */
    override fun apply(pnlCurrency: String): Maybe<Currency>
    {
        return service.getCurrencyInfo(pnlCurrency)
    }
}
