package unnamed

import mobi.gartator.helpers.rate.ExchangeRateService

/**
 * Passes every service unchanged to BaseViewModel and adds no behaviour of its own.
 */
class ExchangeRateViewModel(networkService: NetworkService, localService: LocalService,
	appDataService: AppDataService, realtimeService: RealtimeSocketManager, exchangeRateService: ExchangeRateService) : BaseViewModel(networkService, localService, appDataService, realtimeService, exchangeRateService) {
}
