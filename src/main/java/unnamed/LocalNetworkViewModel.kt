package unnamed

class LocalNetworkViewModel constructor(
    localService: LocalService,
    appDataService: RemoteConfigManager,
    networkService: ApiService2
) : AccountDataRepository(networkService, localService, appDataService) {
    /**
     * Keeps its own references to the services also passed to the base.
     */
    @JvmField
    val networkService: ApiService2 = networkService
    @JvmField
    val localService: LocalService = localService
}
