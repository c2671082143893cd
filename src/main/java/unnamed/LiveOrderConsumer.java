package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Passes the emitted OrderInfo to the interactor's view, which must be an OrdersContract.
 */
public final class LiveOrderConsumer implements Consumer {
    public final OrdersInteractor target;

    @Override
    public final void accept(Object obj) {
        BaseInteractor presenter = this.target;
        ((OrdersContract) presenter.view).onOrderUpdated((OrderInfo) obj);
    }

    public LiveOrderConsumer(OrdersInteractor ordersPresenter) {
        this.target = ordersPresenter;
    }
}
