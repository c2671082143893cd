package unnamed

/**
 * Adds nothing to AccountDataRepository, and all three services may be null.
 */
class ServicePresenter( networkService: ApiService2?,  localService: LocalService?,  appDataService: RemoteConfigManager?) : AccountDataRepository(networkService, localService, appDataService)
