/*
 * An open AccountDataRepository subclass built from the network, local, remote-config and realtime
 * services, with no members added.
 */
package unnamed

open class ServiceInteractor (
        networkService: NetworkService,
        localService: LocalService,
        appDataService: RemoteConfigManager,
        realtimeService: RealtimeSocketManager

) : AccountDataRepository(networkService, localService, appDataService, realtimeService)
