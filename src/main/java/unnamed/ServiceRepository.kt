package unnamed

/**
 * Adds no behaviour; everything comes from AccountDataRepository with these services.
 */
class ServiceRepository(networkService: ApiService2,
                        localService: LocalService, appDataService: RemoteConfigManager) : AccountDataRepository(networkService,
        localService, appDataService)
