/*
 * Copies an account's free and reserved balances into one shared WalletBalance and returns that
 * same object for every account mapped.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class BalanceMapper implements Function<Account, WalletBalance> {
    public final WalletBalance balance;
    public BalanceMapper(WalletBalance balance) {this.balance = balance;}

    @Override
    public final WalletBalance apply(Account account) {
        balance.freeBalance = account.freeBalance;
        balance.reservedBalance = account.reservedBalance;
        return balance;
    }

}
