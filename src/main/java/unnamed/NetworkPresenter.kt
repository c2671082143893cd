/*
 * Repository subclass that adds nothing beyond passing the network service upward.
 */
package unnamed

class NetworkPresenter(networkService: NetworkService) : AccountDataRepository(networkService) {
}
