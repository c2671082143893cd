package unnamed

import mobi.gartator.helpers.rate.ExchangeRateService

/**
 * Passes every service unchanged to AccountDataRepository and adds no behaviour of its own.
 */
class ExchangeRateViewModel(networkService: NetworkService, localService: LocalService,
	appDataService: RemoteConfigManager, realtimeService: RealtimeSocketManager, exchangeRateService: ExchangeRateService) : AccountDataRepository(networkService, localService, appDataService, realtimeService, exchangeRateService) {
}
