/*
 * Forwards each error a stream emits to the held orders interactor's view, cast to OrdersContract,
 * as a load error; each item must be a Throwable or the cast throws.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorForwardingConsumer
implements Consumer {
    public final OrdersInteractor holder;

    @Override
    public final void accept(Object object) {
        BaseInteractor ordersPresenter3 = this.holder;
        Throwable throwable = (Throwable)object;
        ((OrdersContract)ordersPresenter3.view).showLoadError(throwable);
    }

    public ErrorForwardingConsumer(OrdersInteractor ordersPresenter3) {
        this.holder = ordersPresenter3;
    }
}
