package unnamed

/**
 * Adds nothing to AccountDataRepository and only passes the three services through.
 */
class FioDepositRequestRepository(
    networkService: ApiService2,
    localService: LocalService,
    appDataService: RemoteConfigManager
) : AccountDataRepository(networkService, localService, appDataService) {
}
