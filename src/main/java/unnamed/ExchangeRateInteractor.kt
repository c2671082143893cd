/*
 * Adds nothing to AccountDataRepository; it only forwards the network, local, remote-config and
 * exchange-rate services to that constructor.
 */
package unnamed

import mobi.gartator.helpers.rate.ExchangeRateService

class ExchangeRateInteractor(networkService: NetworkService,
                             localService: LocalService,
                             appDataService: RemoteConfigManager,
                             exchangeRateService: ExchangeRateService)
    : AccountDataRepository(networkService, localService, appDataService, exchangeRateService)
{
}
