package unnamed;

import io.reactivex.functions.Function;

/**
 * Copies the balances of a freshly loaded account (GET accounts/{currency}) onto the account the
 * detail screen shows, and returns that account.
 */
public final class AccountBalanceUpdate implements Function<Account, Account2> {
    public final Account2 account;

    public AccountBalanceUpdate(Account2 account) {
        this.account = account;
    }

    @Override
    public Account2 apply(Account info) {
        account.balance = info.balance;
        account.reservedBalance = info.reservedBalance;
        account.freeBalance = info.freeBalance;
        return account;
    }
}
