/*
 * Fallback for a failed rate request: whatever the error, it logs a fixed message and fetches
 * rates for the same currency pairs from the repository's exchange rate service's strategy.
 */
package unnamed

import io.reactivex.Single

import io.reactivex.Observable
import io.reactivex.functions.Function

import android.util.Log
import mobi.gartator.helpers.rate.ExchangeRateService

class ExchangeRatePairMapper
(
    val presenter: AccountDataRepository,
    val pairList: List<Pair<RateCurrency, RateCurrency>>
) : Function<Throwable, Single<HashMap<String, Double>>>
{
    // The error itself is neither inspected nor passed on.
    override fun apply(error: Throwable): Single<HashMap<String, Double>>
    {
        val exchangeRateService: ExchangeRateService = presenter.exchangeRateService

        Log.e("exchangeRate", "real list")
        return exchangeRateService.getRateStrategy().getRates(pairList)
    }
}
