package unnamed

import io.reactivex.Single

/**
 * Repository built on the network, local and remote config services.
 */
class FullDataInteractor(networkService: NetworkService,
                         localService: LocalService,
                         dataService: RemoteConfigManager) :
    AccountDataRepository(networkService, localService, dataService) {

    /** The signed-in user, from the server. */
    fun requestUserInfo(): Single<UserInfo> = fetchUserInfo()

    /** The user's fiat and crypto accounts, from the server. */
    fun requestBalances(): Single<AccountsResponse> = fetchAccountsLive()

    /** True when any fiat or crypto account holds a positive balance. */
    fun hasAnyBalance(accounts: AccountsResponse): Boolean =
            accounts.fiatAccounts.any { it.balance > 0.0 } || accounts.cryptoAccounts.any { it.balance > 0.0 }
}
