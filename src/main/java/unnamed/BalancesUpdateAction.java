package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Stores freshly loaded accounts on the wallet presenter before they are shown.
 */
public final class BalancesUpdateAction implements Consumer<AccountsResponse> {
    public final WalletInteractor interactor;

    public BalancesUpdateAction(WalletInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(AccountsResponse accounts) {
        if (interactor.view != null) {
            interactor.view.accountsData = accounts;
        }
    }
}
