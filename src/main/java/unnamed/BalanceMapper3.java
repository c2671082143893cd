/*
 * Copies the free balance of an incoming Account onto the held WalletAccount, then wraps that
 * same, now changed, account in a Single that emits it once.
 */
package unnamed;

import io.reactivex.internal.operators.single.SingleJust;

import io.reactivex.functions.Function;

public final class BalanceMapper3 implements Function {
    public final WalletAccount account;

    public BalanceMapper3(WalletAccount account) {
        this.account = account;
    }

    @Override
    public final Object apply(Object object) {
        Account obj = (Account) object;
        account.freeBalance = obj.freeBalance;

        return new SingleJust<>(account);
    }
}
