package unnamed

/**
 * The data manager of the document screens. The base keeps the services passed here and serves them
 * as networkService and localService.
 */
class LocalNetworkViewModel constructor(
    localService: LocalService,
    appDataService: RemoteConfigManager,
    networkService: NetworkService
) : AccountDataRepository(networkService, localService, appDataService)
