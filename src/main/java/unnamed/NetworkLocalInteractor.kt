package unnamed

/**
 * Passes no exchange-rate service to the base repository.
 */
class NetworkLocalInteractor(
    networkService: ApiService2,
    localService: LocalService,
    dataService: RemoteConfigManager
) : AccountDataRepository(networkService, localService, dataService)
