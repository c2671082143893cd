/*
 * Passes its three services unchanged to AccountDataRepository and adds no members.
 */
package unnamed

class SettingsViewModel(
    networkService: NetworkService,
    localService: LocalService,
    dataService: RemoteConfigManager
): AccountDataRepository(
    networkService,
    localService,
    dataService
)
