/*
 * Loads commission data and currency rates, building on AccountDataRepository's network, local,
 * config and exchange-rate services. fetchCommissionData requests one page of commissions. It then
 * looks up the currency of the earned amount and passes it, with the display currency and the
 * response, to CurrencyCommissionMapper. fetchCommission asks the exchange-rate strategy for the
 * rate of a currency pair.
 */
package unnamed

import io.reactivex.Single
import mobi.gartator.data.models.commission.CommissionDataResponse
import mobi.gartator.helpers.rate.ExchangeRateService

class CommissionDataService(networkService: NetworkService,
                             localService: LocalService,
                             appDataService: RemoteConfigManager,
                             exchangeRateService: ExchangeRateService) : AccountDataRepository(networkService,
                                                                                                        localService,
                                                                                                        appDataService, exchangeRateService) {
    var currencyCode: String = ""

    fun fetchCommissionData(payoutDataPage: PagedRequest,
                            displayCurrency : Currency): Single<CommissionDataResponse> {
        // When the earned-currency lookup completes empty, toSingle emits the unchanged response.
        // The caller therefore gets a value unless a step errors.
        return mNetworkService.getCommissions(payoutDataPage).flatMap { commissionDataResponse ->
            getCurrencyData(commissionDataResponse.getEarned().getValue()).flatMapSingleElement(
                    CurrencyCommissionMapper(this, displayCurrency, commissionDataResponse)).toSingle(commissionDataResponse)
        }
    }

    /** The rate from one currency to another, resolved by the rate calculation. */
    fun fetchCommission(fromCurrency: String?, toCurrency: String?): Single<Double> =
            exchangeRateService.rateStrategy.getRate2(RateCurrency(fromCurrency ?: "", null),
                    RateCurrency(toCurrency ?: "", null), AppUtils.buildPairCode(fromCurrency, toCurrency))
}
