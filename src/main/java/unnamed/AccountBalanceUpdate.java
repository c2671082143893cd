package unnamed;

import io.reactivex.functions.Function;

/**
 * Copies the balances of a freshly loaded account (GET accounts/{currency}) onto the account the
 * detail screen shows, and returns that account.
 */
public final class AccountBalanceUpdate implements Function<Account, WalletAccount> {
    public final WalletAccount account;

    public AccountBalanceUpdate(WalletAccount account) {
        this.account = account;
    }

    @Override
    public WalletAccount apply(Account info) {
        account.balance = info.balance;
        account.reservedBalance = info.reservedBalance;
        account.freeBalance = info.freeBalance;
        return account;
    }
}
