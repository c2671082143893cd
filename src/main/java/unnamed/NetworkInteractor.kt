/*
 * Account data repository constructed from a network service alone, with no members of its own.
 */
package unnamed

class NetworkInteractor(networkService: NetworkService) :
        AccountDataRepository(networkService)
