/*
 * An AccountDataRepository built from the same three services, with nothing added.
 */
package unnamed

class ServiceRepository(networkService: NetworkService,
                        localService: LocalService, appDataService: RemoteConfigManager) : AccountDataRepository(networkService,
        localService, appDataService)
