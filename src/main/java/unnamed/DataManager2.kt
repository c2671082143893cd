package unnamed

/**
 * Adds nothing to BaseDataManager and only passes the three services through.
 */
class DataManager2(
    val networkService: NetworkService,
    localService: LocalService,
    appDataService: AppDataService
) : BaseDataManager(networkService, localService, appDataService) {
}
