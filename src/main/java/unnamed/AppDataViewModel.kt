package unnamed

/**
 * The equity card's data manager: the network, local and remote config services handed to
 * AccountDataRepository. Holds no state of its own.
 */
class AppDataViewModel : AccountDataRepository {
    constructor(
    networkService: NetworkService,
    localService: LocalService,
    appDataService: RemoteConfigManager
): super(
    networkService,
    localService,
    appDataService
)

    constructor(appDataService: RemoteConfigManager) : super(appDataService)

    /** The remote config service under the name the equity chart mapper uses. */
    val dataService: RemoteConfigManager get() = apiClient
}
