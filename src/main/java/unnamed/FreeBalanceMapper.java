/*
 * Copies the free balance from a fetched Account into the held WalletAccount, changing that object
 * in place, and emits the same WalletAccount as a one-item Single.
 */
package unnamed;

import io.reactivex.internal.operators.single.SingleJust;

import io.reactivex.functions.Function;

public final class FreeBalanceMapper implements Function {
    public final WalletAccount account;

    public FreeBalanceMapper(WalletAccount account) {
        this.account = account;
    }

    @Override
    public final Object apply(Object po) {
        WalletAccount account = this.account;
        account.freeBalance = ((Account) po).freeBalance;
        return new SingleJust<>(account);
    }
}
