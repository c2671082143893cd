/*
 * Casts each received value to Account and shows it on the presenter's view, cast to
 * AccountInformationView, through showAccount.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class PresenterConsumer implements Consumer {
    public final AccountInformationPresenter presenter;
    public PresenterConsumer(AccountInformationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        ((AccountInformationView) presenter.view).showAccount((Account) o);
    }
}
