/*
 * Copies the three balance figures of each AccountUpdate onto the WalletAccount given at
 * construction and returns that account, so every update changes the one object.
 */
package unnamed;

import io.reactivex.functions.Function;

/**
 * Applies a pusher balance update to the shown account.
 */
public final class PusherChannelMapper implements Function<AccountUpdate, WalletAccount> {
    public final WalletAccount account;

    public PusherChannelMapper(WalletAccount account) {
        this.account = account;
    }

    @Override
    public WalletAccount apply(AccountUpdate update) {
        account.balance = update.balance;
        account.freeBalance = update.freeBalance;
        account.reservedBalance = update.reservedBalance;
        return account;
    }
}
