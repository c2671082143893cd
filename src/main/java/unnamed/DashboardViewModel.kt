package unnamed

/**
 * Passes all three services unchanged to AccountDataRepository; adds no members.
 */
class DashboardViewModel(networkService: ApiService2, localService: LocalService, appDataService: WalletService) : AccountDataRepository(networkService,localService,appDataService)
