package unnamed

/**
 * Adds nothing to the base; arguments pass through in order.
 */
class NetworkLocalViewModel(
    networkService: NetworkService,
    localService: LocalService,
    dataService: RemoteConfigManager
) : AccountDataRepository(networkService, localService, dataService) {
    /** The remote config store, as the KYC config reads it. */
    val remoteConfigManager: RemoteConfigManager = dataService
}
