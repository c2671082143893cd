package unnamed

/**
 * Repository built on the network service alone.
 */
class NetworkInteractor(networkService: ApiService2) :
        AccountDataRepository(networkService)
