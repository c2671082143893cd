/*
 * Error callback that passes a Throwable to showFailure on the presenter's view, which must be an
 * ErrorAwareView; a non-Throwable argument fails the cast.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class OrderErrorConsumer implements Consumer {

    public final OrderPresenterHost presenter;

    public OrderErrorConsumer(OrderPresenterHost p) {
        presenter = p;
    }

    @Override
    public final void accept(Object throwable) {
        BaseInteractor orderPresenterHost = presenter;
        Throwable p = (Throwable) throwable;
        ((ErrorAwareView)orderPresenterHost.view).showFailure(p);
    }

}
