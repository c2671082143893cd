package unnamed

/**
 * Adds nothing to AccountDataRepository.
 */
class ServicePresenter( networkService: ApiService2,  localService: LocalService,  appDataService: RemoteConfigManager) : AccountDataRepository(networkService, localService, appDataService)
