package unnamed

/**
 * Passes only the network service to the base repository.
 */
class NetworkServiceInteractor(networkService: ApiService2) : AccountDataRepository(networkService)
