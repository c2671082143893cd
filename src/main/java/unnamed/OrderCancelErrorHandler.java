/*
 * Passes the error from a cancel request to the live orders view.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Reports a refused cancel on the live orders.
 */
public final class OrderCancelErrorHandler implements Consumer<Object> {
    public final AccountOrdersPresenter interactor;

    public OrderCancelErrorHandler(AccountOrdersPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        // The value is cast to Throwable, so any other value would throw ClassCastException.
        interactor.view.onCancelOrderError((Throwable) obj);
    }
}
