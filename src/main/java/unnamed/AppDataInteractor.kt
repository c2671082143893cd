package unnamed

/**
 * Interactor for App data
 */
class AppDataInteractor(appDataService: RemoteConfigManager) : AccountDataRepository(appDataService)
