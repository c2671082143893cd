package unnamed

/**
 * Passes no exchange-rate service to the base repository.
 */
class NetworkLocalInteractor(
    val networkService: ApiService2,
    val localService: LocalService,
    dataService: RemoteConfigManager
) : AccountDataRepository(networkService, localService, dataService)
