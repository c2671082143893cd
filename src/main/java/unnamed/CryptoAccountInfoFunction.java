package unnamed;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Copies the fetched free balance onto the listed account and emits that account.
 */
public final class CryptoAccountInfoFunction implements Function<Account, Single<WalletAccount>> {
    public final WalletAccount account;

    public CryptoAccountInfoFunction(WalletAccount account) {
        this.account = account;
    }

    @Override
    public Single<WalletAccount> apply(Account information) {
        account.freeBalance = information.freeBalance;
        return Single.just(account);
    }
}
