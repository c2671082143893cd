/*
 * An AccountDataRepository given only the network service, adding nothing of its own.
 */
package unnamed

class NetworkServiceInteractor(networkService: NetworkService) : AccountDataRepository(networkService)
