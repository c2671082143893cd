package unnamed

/**
 * Adds no members; the three services go straight to AccountDataRepository.
 */
class SwapService(networkService: ApiService2, localService: LocalService, appDataService: RemoteConfigManager) :
    AccountDataRepository(networkService, localService, appDataService)
