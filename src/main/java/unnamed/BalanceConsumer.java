/*
 * An RxJava consumer that passes each emitted AccountsResponse unchanged to
 * WalletInteractor.onAccountsLoaded, leaving the interactor to decide what reaches the screen.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Hands the loaded accounts to the wallet interactor.
 */
public final class BalanceConsumer implements Consumer<AccountsResponse> {
    public final WalletInteractor interactor;

    public BalanceConsumer(WalletInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(AccountsResponse accounts) {
        interactor.onAccountsLoaded(accounts);
    }
}
