/*
 * Rx consumer that casts each item to Throwable and passes it to the account-information
 * presenter's view as an error.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorNotifier implements Consumer {
    public final AccountInformationPresenter presenter;

    public ErrorNotifier(AccountInformationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        presenter.view.showError((Throwable) obj);
    }
}
