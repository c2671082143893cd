package unnamed;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Copies the fetched free balance onto the listed account and emits that account.
 */
public final class FiatAccountInfoFunction implements Function<Account, Single<Account2>> {
    public final Account2 account;

    public FiatAccountInfoFunction(Account2 account) {
        this.account = account;
    }

    @Override
    public Single<Account2> apply(Account information) {
        account.freeBalance = information.freeBalance;
        return Single.just(account);
    }
}
