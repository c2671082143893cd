package unnamed;

import io.reactivex.internal.operators.single.SingleJust;

import io.reactivex.functions.Function;

/**
 * Copies the fetched free balance into the captured account in place and re-emits that same
 * account.
 */
public final class FreeBalanceMapper implements Function {
    public final Account2 account;

    public FreeBalanceMapper(Account2 account) {
        this.account = account;
    }

    @Override
    public final Object apply(Object po) {
        Account2 account = this.account;
        account.freeBalance = ((Account) po).freeBalance;
        return new SingleJust<>(account);
    }
}
