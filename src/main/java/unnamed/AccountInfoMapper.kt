package unnamed

import io.reactivex.functions.Function

class AccountInfoMapper<T, R> (val provider: AccountInfoSource): Function<Account, AccountInfo> {

    /**
     * Each Account is delegated to provider.dataManager.mapAccount.
     */
    override fun apply(accountInformation: Account): AccountInfo {
        return provider.dataManager.mapAccount(accountInformation)
    }
}
