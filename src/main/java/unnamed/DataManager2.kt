package unnamed

/**
 * Adds nothing to AccountDataRepository and only passes the three services through.
 */
class DataManager2(
    networkService: ApiService2,
    localService: LocalService,
    appDataService: RemoteConfigManager
) : AccountDataRepository(networkService, localService, appDataService) {
}
