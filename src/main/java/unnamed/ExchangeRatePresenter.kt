/*
 * An account data repository that also keeps a realtime socket manager as its rate stream service.
 * init sets this after the superclass has taken the other four services, and currencyUtil is held
 * as a public field.
 */
package unnamed

import mobi.gartator.helpers.rate.ExchangeRateService

class ExchangeRatePresenter(
     networkService: NetworkService, localService: LocalService, appDataService: RemoteConfigManager,
     realtimeService: RealtimeSocketManager, exchangeRateService: ExchangeRateService,
     @JvmField var currencyUtil: CurrencyUtils.Builder) : AccountDataRepository(networkService, localService, appDataService, exchangeRateService) {
    init {
        this@ExchangeRatePresenter.rateStreamService = realtimeService
    }
}
