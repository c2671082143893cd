/*
 * Adds nothing to AccountDataRepository and passes the network, local and config services straight
 * to it.
 */
package unnamed

class DataRepository(networkService: NetworkService, localService: LocalService, appDataService: RemoteConfigManager) : AccountDataRepository(networkService, localService, appDataService) {
}
