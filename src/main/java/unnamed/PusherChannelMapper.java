package unnamed;

import io.reactivex.functions.Function;

/**
 * Applies a pusher balance update to the shown account.
 */
public final class PusherChannelMapper implements Function<AccountUpdate, Account2> {
    public final Account2 account;

    public PusherChannelMapper(Account2 account) {
        this.account = account;
    }

    @Override
    public Account2 apply(AccountUpdate update) {
        account.balance = update.balance;
        account.freeBalance = update.freeBalance;
        account.reservedBalance = update.reservedBalance;
        return account;
    }
}
