package unnamed

/**
 * Open so subclasses share streamPrefix along with the BaseViewModel services.
 */
open class RealtimeStreamService(
        networkService: ApiService2,
        localService: LocalService,
        appDataService: RemoteConfigManager,
        realtimeService: RealtimeSocketManager
) : AccountDataRepository(networkService, localService, appDataService, realtimeService) {

    val streamPrefix = "liquid:qex:stream-"

}
