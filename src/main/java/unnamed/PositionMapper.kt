package unnamed

import io.reactivex.Single
import io.reactivex.functions.Function

class PositionMapper(private val owner: AccountDataRepository) : Function<Account, Single<Account>> {

    /**
     * Refreshes an Account's information by delegating to owner.mapAccount.
     */
    override fun apply(t: Account): Single<Account> {
        return owner.mapAccount(t)
    }
}
