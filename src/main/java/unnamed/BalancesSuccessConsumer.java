/*
 * An RxJava consumer that passes reloaded accounts straight to WalletInteractor.onAccountsLoaded;
 * its body matches BalanceConsumer's.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Hands reloaded accounts to the wallet interactor.
 */
public final class BalancesSuccessConsumer implements Consumer<AccountsResponse> {
    public final WalletInteractor interactor;

    public BalancesSuccessConsumer(WalletInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(AccountsResponse accounts) {
        interactor.onAccountsLoaded(accounts);
    }
}
