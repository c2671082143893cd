package unnamed;

import java.util.Iterator;

import io.reactivex.functions.Function;

import mobi.gartator.data.models.order.Orders;

/**
 * Drops the orders of the loaded page that the live orders list does not show, in place, and
 * passes the page on.
 */
public final class OrdersRequestStartHook implements Function<Orders, Orders> {
    public final AccountOrdersPresenter interactor;

    public OrdersRequestStartHook(AccountOrdersPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public Orders apply(Orders orders) {
        if (orders.orderInfos != null) {
            Iterator<OrderInfo> iterator = orders.orderInfos.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().isDisplayable()) {
                    iterator.remove();
                }
            }
        }
        return orders;
    }
}
