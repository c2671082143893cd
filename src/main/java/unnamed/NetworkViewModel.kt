package unnamed

/**
 * ViewModel needing only the network service; passes it to BaseViewModel.
 */
class NetworkViewModel(networkService: ApiService2) : AccountDataRepository(networkService)
