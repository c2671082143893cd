/*
 * RxJava mapper that fills each earn product's exchange rates from a map keyed by pair code. It
 * then wraps the same products and the includeAll flag in a Single.
 */
package unnamed

import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleJust

class RateAppliedMapper(private val rateConfig: UserAssetsPairMapper,
                        private val orders: List<EarnProduct>,
                        private val includeAll: Boolean) : Function<Any, SingleJust<Pair<List<EarnProduct>, Boolean>>> {

    override fun apply(rateResponse: Any): SingleJust<Pair<List<EarnProduct>, Boolean>> {
        // Products are changed in place, and a pair missing from the map leaves that rate as it
        // was.
        val rateObj = rateResponse as HashMap<String, Double>
        for (order in orders) {
            rateObj.get(GeneralUtils.buildPairCode(order.currency, rateConfig.fromAsset.currency))?.let {
                order.exchangeRateToHomeCurrency = it
            }
            rateObj.get(GeneralUtils.buildPairCode(order.currency, rateConfig.toAsset.currency))?.let {
                order.exchangeRateToCryptoCurrency = it
            }
        }

        return SingleJust(Pair(orders, includeAll))
    }
}
