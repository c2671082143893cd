package unnamed

/**
 * Hands networkService straight to BaseViewModel and adds nothing of its own.
 */
class NetworkRepository(networkService: NetworkService) :
  BaseViewModel(networkService)
