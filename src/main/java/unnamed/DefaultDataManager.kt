/*
 * Adds nothing to AccountDataRepository; it only passes the network, local, remote config and
 * realtime services to its constructor.
 */
package unnamed

class DefaultDataManager(
        networkService: NetworkService,
        localService: LocalService,
        appDataService: RemoteConfigManager,
        realtimeService: RealtimeSocketManager
) : AccountDataRepository(networkService, localService, appDataService, realtimeService)
