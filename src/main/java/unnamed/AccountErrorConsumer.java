/*
 * Error consumer for an account lookup: casts the value to Throwable, prints its stack trace, then
 * hands it to the presenter's view, cast to DoubleView.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Passes a failed account lookup to the interactor's view.
 */
public final class AccountErrorConsumer implements Consumer<Object> {
    public final DebouncedChartPresenter presenter;

    public AccountErrorConsumer(DebouncedChartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        Throwable error = (Throwable) obj;
        error.printStackTrace();
        ((DoubleView) presenter.view).showError(error);
    }
}
