package unnamed

/**
 * Open so subclasses share streamPrefix along with the BaseViewModel services.
 */
open class RealtimeStreamService(
        networkService: NetworkService,
        localService: LocalService,
        appDataService: AppDataService,
        realtimeService: RealtimeSocketManager
) : BaseViewModel(networkService, localService, appDataService, realtimeService) {

    val streamPrefix = "liquid:qex:stream-"

}
