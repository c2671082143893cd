package unnamed

/**
 * Adds nothing; the three services pass unchanged to AccountDataRepository.
 */
class PnlChartRepository constructor(
    networkService: NetworkService,
    localService: LocalService,
    appDataService: RemoteConfigManager
) : AccountDataRepository(networkService, localService, appDataService) {

    /** The P&L chart for the request (PnlChartPresenter's name for fetchAssetBalance). */
    fun fetchEquity(request: EquityRequestData, forceRefresh: Boolean) = fetchAssetBalance(request, forceRefresh)

    /** The stored user profile (PnlChartPresenter's name for fetchUserProfile). */
    fun userProfile() = fetchUserProfile()
}
