package unnamed

/**
 * Hands networkService straight to AccountDataRepository and adds nothing of its own.
 */
class NetworkRepository(networkService: NetworkService) :
  AccountDataRepository(networkService)
