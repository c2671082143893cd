/*
 * Casts each emitted value to an accounts response and hands it straight to the interactor's view.
 * A value of another type fails with ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Passes the fundable accounts to the margin settings presenter.
 */
public final class AccountsLoadedConsumer implements Consumer<Object> {
    public final MarginSettingsInteractor interactor;

    public AccountsLoadedConsumer(MarginSettingsInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        interactor.view.onAccountsLoaded((AccountsResponse) obj);
    }
}
