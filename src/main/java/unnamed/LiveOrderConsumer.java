package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Passes the emitted OrderInfo to the presenter's view, which must be an OrdersView.
 */
public final class LiveOrderConsumer implements Consumer {
    public final OrdersPresenter target;

    @Override
    public final void accept(Object obj) {
        RxPresenter presenter = this.target;
        ((OrdersView) presenter.view).showOrderInfo((OrderInfo) obj);
    }

    public LiveOrderConsumer(OrdersPresenter ordersPresenter) {
        this.target = ordersPresenter;
    }
}
