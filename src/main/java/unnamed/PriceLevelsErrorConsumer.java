/*
 * Error handler of a price levels load: it prints the stack trace, then passes the Throwable to
 * the interactor's view, cast to OrderFormCallback.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Reports a failed price levels load to the order presenter.
 */
public final class PriceLevelsErrorConsumer implements Consumer<Object> {
    public final DebouncedChartPresenter interactor;

    public PriceLevelsErrorConsumer(DebouncedChartPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        Throwable error = (Throwable) obj;
        error.printStackTrace();
        ((OrderFormCallback) interactor.view).showError(error);
    }
}
