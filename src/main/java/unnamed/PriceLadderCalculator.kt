/*
 * Fills a price ladder config with quoting precisions by fetching the base and quoted currency
 * info and zipping them through PrecisionApplier. If either fetch completes empty, the zip is
 * empty and toSingle emits the config unchanged.
 */
package unnamed

import io.reactivex.Maybe
import io.reactivex.Single

class PriceLadderCalculator(networkService: NetworkService,
                            localService: LocalService,
                            appDataService: RemoteConfigManager,
                            realtimeService: RealtimeSocketManager) : DashboardComponent(networkService, localService, appDataService, realtimeService) {

    override fun calculatePrecisions(priceLadder: PriceLevelsConfig, market: Product): Single<PriceLevelsConfig> {
        return Maybe.zip<Currency, Currency, PriceLevelsConfig>(
                fetchCurrencyInfo(market.baseCurrency),
                fetchCurrencyInfo(market.quotedCurrency),
                PrecisionApplier<Currency, Currency, PriceLevelsConfig>(priceLadder))
                .toSingle(priceLadder)
    }
}
