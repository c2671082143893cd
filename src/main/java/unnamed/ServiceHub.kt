package unnamed

/**
 * Adds nothing and passes the three services to AccountDataRepository unchanged.
 */
class ServiceHub(
  networkService: ApiService2,
  localService: LocalService,
  appDataService: RemoteConfigManager
) : AccountDataRepository(networkService, localService, appDataService) {
}
