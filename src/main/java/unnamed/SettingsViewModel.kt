package unnamed

/**
 * Adds no members; all behavior comes from AccountDataRepository.
 */
class SettingsViewModel(
    networkService: ApiService2,
    localService: LocalService,
    dataService: RemoteConfigManager
): AccountDataRepository(
    networkService,
    localService,
    dataService
)
