package unnamed

/**
 * Adds no members; the three services go straight to AccountDataRepository.
 */
class SwapService(networkService: NetworkService, localService: LocalService, appDataService: RemoteConfigManager) :
    AccountDataRepository(networkService, localService, appDataService) {

    /** The P&L chart currency's info, under the name PnlCurrencyMapper calls. */
    fun getPnlCurrency(pnlCurrency: String) = getCurrencyInfo(pnlCurrency)
}
