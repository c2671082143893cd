package unnamed

/**
 * Same constructor wiring as SettingsViewModel, with no members of its own.
 */
class AppDataViewModel(
    networkService: ApiService2,
    localService: LocalService,
    appDataService: RemoteConfigManager
): AccountDataRepository(
    networkService,
    localService,
    appDataService
)
