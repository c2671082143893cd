package unnamed

import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Prices the earn assets (the combined available and subscribed list) in the home and crypto
 * currencies: their rates are fetched once and set on each asset, and the same pair is passed on.
 * An empty list is passed on without a rate request.
 */
class EarnRatesMapper(
        private val calculator: BalanceCalculator,
        private val homeCurrency: RateCurrency,
        private val cryptoCurrency: RateCurrency
) : Function<Pair<MutableList<EarnProduct>, Boolean>, Single<Pair<MutableList<EarnProduct>, Boolean>>> {

    override fun apply(assets: Pair<MutableList<EarnProduct>, Boolean>): Single<Pair<MutableList<EarnProduct>, Boolean>> {
        if (assets.first.isEmpty()) {
            return Single.just(assets)
        }
        return calculator.observeConversionRates(calculator.buildRatePairs(assets.first, homeCurrency, cryptoCurrency))
                .map { rates ->
                    // An asset without a rate for a pair keeps its earlier value.
                    for (asset in assets.first) {
                        rates[AppUtils.buildPairCode(asset.currency, homeCurrency.currency)]?.let { asset.exchangeRateToHomeCurrency = it }
                        rates[AppUtils.buildPairCode(asset.currency, cryptoCurrency.currency)]?.let { asset.exchangeRateToCryptoCurrency = it }
                    }
                    assets
                }
    }
}
