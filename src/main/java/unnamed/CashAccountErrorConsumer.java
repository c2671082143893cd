/*
 * Prints the error's stack trace, then hands the same Throwable to the interactor's view, cast to
 * OrderFormCallback, through onFailure.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Reports a failed cash account lookup to the order presenter.
 */
public final class CashAccountErrorConsumer implements Consumer<Object> {
    public final DebouncedChartPresenter interactor;

    public CashAccountErrorConsumer(DebouncedChartPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        Throwable error = (Throwable) obj;
        error.printStackTrace();
        ((OrderFormCallback) interactor.view).onFailure(error);
    }
}
