/*
 * Casts each incoming value to Account and turns it into a Single through the provider's data
 * manager; any other type throws ClassCastException.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.functions.Function

class AccountInfoMapper(val provider: AccountInfoSource): Function<Any, Single<Account>> {

    override fun apply(accountInformation: Any): Single<Account> {
        return provider.dataManager.mapAccount(accountInformation as Account)
    }
}
