/*
 * An AccountDataRepository that also receives an exchange rate service and makes its
 * conversion-rate stream public through observeConversion, passing the same two currencies through
 * unchanged.
 */
package unnamed

import mobi.gartator.helpers.rate.ExchangeRateService

class RateAwareInteractor(
    networkService: NetworkService,
    localService: LocalService,
    appDataService: RemoteConfigManager,
    exchangeRateService: ExchangeRateService
) : AccountDataRepository(networkService, localService, appDataService, exchangeRateService) {
    /** The current rate from one currency to another (PayoutCommissionRateMapper). */
    fun observeConversion(from: RateCurrency, to: RateCurrency) = observeConversionRate(from, to)
}
