package unnamed

/**
 * Adds nothing; the three services pass unchanged to AccountDataRepository.
 */
class ServiceRepository2 constructor(
    networkService: ApiService2,
    localService: LocalService,
    appDataService: RemoteConfigManager
) : AccountDataRepository(networkService, localService, appDataService)
