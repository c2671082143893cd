package unnamed;

import io.reactivex.functions.Consumer;

import mobi.gartator.data.models.order.Orders;

public final class OrdersConsumer implements Consumer {
    public final AccountOrdersPresenter presenter;

    public OrdersConsumer(AccountOrdersPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * An empty orderInfos list shows the empty state instead of an empty list; the host's
     * presenter must implement OrdersListener.
     */
    @Override
    public final void accept(Object o) {
        PresenterHost host = this.presenter;
        Orders orders = (Orders) o;
        if (orders.orderInfos.isEmpty()) {
            ((OrdersListener) host.presenter).showNoOrders();
        } else {
            ((OrdersListener) host.presenter).showOrders(orders);
        }
    }
}
