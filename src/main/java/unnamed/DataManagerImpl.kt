/*
 * Concrete data manager adding nothing, passing its four services straight to
 * AccountDataRepository.
 */
package unnamed

import mobi.gartator.helpers.rate.ExchangeRateService

class DataManagerImpl
constructor(
    networkService: NetworkService,
    localService: LocalService,
    appDataService: RemoteConfigManager,
    exchangeRateService: ExchangeRateService
) : AccountDataRepository(networkService, localService, appDataService, exchangeRateService) {

}
