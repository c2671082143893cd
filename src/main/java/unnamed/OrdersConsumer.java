package unnamed;

import io.reactivex.functions.Consumer;

import mobi.gartator.data.models.order.Orders;

public final class OrdersConsumer implements Consumer {
    public final AccountOrdersPresenter presenter;

    public OrdersConsumer(AccountOrdersPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * An empty orderInfos list shows the empty state instead of an empty list; the
     * presenter's view must implement LiveOrdersContract.
     */
    @Override
    public final void accept(Object o) {
        BaseInteractor host = this.presenter;
        Orders orders = (Orders) o;
        if (orders.orderInfos.isEmpty()) {
            ((LiveOrdersContract) host.view).showEmptyOrders();
        } else {
            ((LiveOrdersContract) host.view).showOrders(orders);
        }
    }
}
