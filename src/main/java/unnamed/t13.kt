package unnamed

/**
 * Passes its services straight to BaseViewModel without adding any behaviour.
 */
class AppDataViewModel(
    networkService: ApiService,
    localService: LocalService,
    appDataService: RemoteConfigManager
): BaseViewModel(
    networkService, localService, appDataService
)
