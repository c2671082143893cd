/*
 * Forwards each stored accounts response to the interactor's view, cast to AccountPickerPresenter
 * on every call, so the view must be that presenter type when a value arrives.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The stored accounts, shown while fresh ones load.
 */
public final class CachedAccountsConsumer implements Consumer<AccountsResponse> {
    public final QuickExchangeInteractor interactor;

    public CachedAccountsConsumer(QuickExchangeInteractor interactor) {
        this.interactor = interactor;
    }

    private AccountPickerPresenter presenter() {
        return (AccountPickerPresenter) interactor.view;
    }

    @Override
    public void accept(AccountsResponse accounts) {
        presenter().onAccountsUpdated(accounts);
    }
}
