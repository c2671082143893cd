package unnamed;

import mobi.gartator.data.models.order.Orders;

/**
 * View being control and show data based on behavior of orders
 */
public interface LiveOrdersContract extends BaseInteractorOutput {

    /**
     * Called when there are no orders to show.
     */
    void showEmptyOrders();

    void showOrders(Orders orders);

    /**
     * Load failures and cancel failures are reported separately.
     */
    void onLoadOrdersError(Throwable error);

    void onCancelOrderError(Throwable e);

    void onOrderUpdated(OrderInfo orderInfo);

    void onOrderCancelled(OrderInfo orderInfo);
}
