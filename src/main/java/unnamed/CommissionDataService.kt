package unnamed

import mobi.gartator.data.models.commission.CommissionDataResponse
import mobi.gartator.helpers.rate.ExchangeRateService

class CommissionDataService(networkService: ApiService2,
                             localService: LocalService,
                             appDataService: RemoteConfigManager,
                             exchangeRateService: ExchangeRateService) : AccountDataRepository(networkService,
                                                                                                        localService,
                                                                                                        appDataService, exchangeRateService) {
    var currencyCode: String = ""

    fun fetchCommissionData(payoutDataPage: PagedRequest,
                            displayCurrency : Currency): Single2<CommissionDataResponse> {
        // Commissions are fetched first, then currency data keyed by the earned value; the mapper
        // combines both responses with displayCurrency into the emitted result.
        return mNetworkService.getCommissions(payoutDataPage).flatMap { commissionDataResponse ->
            getCurrencyData(commissionDataResponse.getEarned().getValue()).map(
                    CurrencyCommissionMapper(this, displayCurrency, commissionDataResponse))
        }
    }
}
