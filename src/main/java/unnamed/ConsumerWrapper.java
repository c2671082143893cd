/*
 * Casts each emission to AccountsResponse and passes it to the chart presenter's view cast to
 * WalletView; if either cast fails, it throws ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ConsumerWrapper implements Consumer {

    public final ChartPresenter presenter;

    @Override
    public final void accept(Object o) {
        BaseInteractor presenter = this.presenter;
        AccountsResponse accounts = (AccountsResponse) o;
        ((WalletView) presenter.view).handleAccounts(accounts);
    }

    public ConsumerWrapper(ChartPresenter presenter) {
        this.presenter = presenter;
    }
}
