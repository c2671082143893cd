package unnamed

import io.reactivex.Single
import io.reactivex.functions.Function

class CurrencyPnlMapper(
    val service: ServiceRepository2
) : Function<String, Single<List<DisplayPositionInfo>>>
{
    /**
     * Maps a PnL currency code to the positions load for it.
     */
    override fun apply(pnlCurrency: String): Single<List<DisplayPositionInfo>>
    {
        return service.loadPositions(pnlCurrency)
    }
}
