package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A failed order cancel (the interactor's loadOrders) goes to the view as an error.
 */
public final class OrdersErrorConsumer implements Consumer<Throwable> {
    public final OrdersInteractor presenter;

    public OrdersErrorConsumer(OrdersInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        presenter.view.showError(throwable);
    }
}
