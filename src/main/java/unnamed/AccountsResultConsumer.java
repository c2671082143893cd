package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Hands the loaded accounts to the account picker's interactor.
 */
public final class AccountsResultConsumer implements Consumer<AccountsResponse> {
    public final AccountSearchPresenter presenter;

    public AccountsResultConsumer(AccountSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(AccountsResponse accounts) {
        presenter.onAccountsLoaded(accounts);
    }
}
