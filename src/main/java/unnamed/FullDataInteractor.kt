package unnamed

/**
 * Repository built on the network, local and remote config services.
 */
class FullDataInteractor(networkService: ApiService2,
                         localService: LocalService,
                         dataService: RemoteConfigManager) :
    AccountDataRepository(networkService, localService, dataService)
