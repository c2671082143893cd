package unnamed;

import io.reactivex.functions.Consumer;

import mobi.gartator.data.models.order.Orders;

/**
 * Hands the loaded page to the interactor's view: the empty state when it has no orders.
 */
public final class OrdersLoadedConsumer implements Consumer<Orders> {
    public final AccountOrdersPresenter interactor;

    public OrdersLoadedConsumer(AccountOrdersPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Orders orders) {
        if (orders.orderInfos == null || orders.orderInfos.isEmpty()) {
            interactor.view.showEmptyOrders();
        } else {
            interactor.view.showOrders(orders);
        }
    }
}
