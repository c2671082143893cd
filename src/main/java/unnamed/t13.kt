package unnamed

/**
 * Passes its services straight to AccountDataRepository without adding any behaviour.
 */
class AppDataViewModel(
    networkService: ApiService,
    localService: LocalService,
    appDataService: RemoteConfigManager
): AccountDataRepository(
    networkService, localService, appDataService
)
