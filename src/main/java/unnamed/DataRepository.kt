package unnamed

/**
 * Adds nothing of its own; passes all three services straight to AccountDataRepository.
 */
class DataRepository(networkService: ApiService2, localService: LocalService, appDataService: RemoteConfigManager) : AccountDataRepository(networkService, localService, appDataService) {
}
