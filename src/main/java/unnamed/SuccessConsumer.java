/*
 * Shows a received account on the presenter's view, which is cast to DoubleView. A view of another
 * type throws ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class SuccessConsumer implements Consumer<Account> {

    public final DebouncedChartPresenter presenter;

    public SuccessConsumer(DebouncedChartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Account account) {
        BaseInteractor presenter = this.presenter;
        ((DoubleView) presenter.view).showAccount(account);
    }
}
