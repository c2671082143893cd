package unnamed

import io.reactivex.Single

/**
 * AccountDataRepository with the accounts under the name the account profile uses.
 */
class ServicePresenter( networkService: NetworkService,  localService: LocalService,  appDataService: RemoteConfigManager) : AccountDataRepository(networkService, localService, appDataService) {
    /** The user's fiat and crypto accounts (their balances tell whether a pending user holds funds). */
    fun getAccounts(): Single<AccountsResponse> = fetchAccountsSummary()
}
