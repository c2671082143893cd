package unnamed

/**
 * Passes all three services unchanged to BaseViewModel; adds no members.
 */
class DashboardViewModel(networkService: NetworkService, localService: LocalService, appDataService: WalletService) : BaseViewModel(networkService,localService,appDataService)
