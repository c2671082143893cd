/*
 * An account data repository built from network, local and remote-config services, adding nothing
 * of its own.
 */
package unnamed

class ServiceHub(
  networkService: NetworkService,
  localService: LocalService,
  appDataService: RemoteConfigManager
) : AccountDataRepository(networkService, localService, appDataService) {
}
