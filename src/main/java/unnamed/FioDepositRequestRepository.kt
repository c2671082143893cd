package unnamed

/**
 * Adds nothing to AccountDataRepository and only passes the three services through.
 */
class FioDepositRequestRepository(
    networkService: NetworkService,
    localService: LocalService,
    appDataService: RemoteConfigManager
) : AccountDataRepository(networkService, localService, appDataService) {
}
