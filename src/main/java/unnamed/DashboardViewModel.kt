package unnamed

/**
 * Passes all three services unchanged to AccountDataRepository; adds no members.
 */
class DashboardViewModel(networkService: NetworkService, localService: LocalService, appDataService: WalletService) : AccountDataRepository(networkService,localService,appDataService)
