package unnamed;

import io.reactivex.functions.Consumer;

import mobi.gartator.data.models.order.Orders;

/**
 * Hands the loaded page of orders to the interactor's view.
 */
public final class OrderSubmitConsumer implements Consumer<Orders> {
    public final OrdersInteractor presenter;

    public OrderSubmitConsumer(OrdersInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Orders orders) {
        presenter.view.onOrdersLoaded(orders);
    }
}
