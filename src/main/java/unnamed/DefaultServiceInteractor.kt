/*
 * An AccountDataRepository built from the network, local, remote-config and realtime services,
 * with nothing added.
 */
package unnamed

class DefaultServiceInteractor(
        networkService: NetworkService,
        localService: LocalService,
        appDataService: RemoteConfigManager,
        realtimeService: RealtimeSocketManager
) : AccountDataRepository(networkService, localService, appDataService, realtimeService)
