/*
 * View model on AccountDataRepository built from the network service alone.
 */
package unnamed

class NetworkViewModel(networkService: NetworkService) : AccountDataRepository(networkService)
