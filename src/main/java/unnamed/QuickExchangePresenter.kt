/*
 * Adds nothing of its own; it only passes its four services unchanged to the AccountDataRepository
 * constructor.
 */
package unnamed

import mobi.gartator.helpers.rate.ExchangeRateService

class QuickExchangePresenter(
        networkService: NetworkService,
        localService: LocalService,
        appDataService: RemoteConfigManager,
        exchangeRateService: ExchangeRateService
) : AccountDataRepository(networkService, localService, appDataService, exchangeRateService) {

}
