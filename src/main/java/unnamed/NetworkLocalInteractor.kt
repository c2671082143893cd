/*
 * An AccountDataRepository built from network, local and remote-config services, adding nothing of
 * its own.
 */
package unnamed

class NetworkLocalInteractor(
    networkService: NetworkService,
    localService: LocalService,
    dataService: RemoteConfigManager
) : AccountDataRepository(networkService, localService, dataService)
