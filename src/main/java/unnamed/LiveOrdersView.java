package unnamed;

import mobi.gartator.data.models.order.Orders;

/**
 * The dashboard's live orders tab (LiveOrdersFragment) as its presenter (OrdersPresenter, the
 * live orders one) drives it: the loading / empty / list states, the orders of the selected
 * market, single-order updates, and cancel results.
 */
public interface LiveOrdersView extends BaseView {
    /**
     * Shows the loading indicator and hides the list and the empty text.
     */
    void showLoading();

    /**
     * Shows the empty text and hides the list and the loading indicator.
     */
    void showEmptyState();

    /**
     * Shows the list and hides the empty text and the loading indicator.
     */
    void showList();

    /**
     * Replaces the rows with the given page of orders.
     */
    void showOrders(Orders orders);

    /**
     * Drops every row.
     */
    void resetAdapter();

    /**
     * Shows an error message.
     */
    void showToast(String message);

    /**
     * Tells the dashboard the tab has finished (re)loading.
     */
    void reloadOrders();

    /**
     * An order was cancelled: reports it (trading type, order id, pair code).
     */
    void showOrderCancelled(String tradingType, String orderId, String currencyPairCode);

    /**
     * A cancel failed: the row swiped away for it comes back, and the empty state follows the
     * row count.
     */
    void onOrdersChanged();

    /**
     * One order changed: its row is updated, removed or inserted according to the filter.
     */
    void onOrderUpdated(OrderInfo order, DataPage filter);

    /*
     * The same calls under the names the live orders presenter (OrdersPresenter) uses.
     */

    /** Clears the rows before a reload. */
    default void hideLoading() { resetAdapter(); }

    /** Puts back a row swiped away for a cancel and updates the empty state. */
    default void hideEmptyState() { onOrdersChanged(); }

    default void showError(String message) { showToast(message); }

    /** Tells the refresh container that the reload is done. */
    default void hideRefreshing() { reloadOrders(); }

    default void showOrdersLoadFailed() { showEmptyState(); }

    default void showCancelled(String tradingType, String orderId, String currencyPairCode) {
        showOrderCancelled(tradingType, orderId, currencyPairCode);
    }

    default void updateOrder(OrderInfo order, DataPage filter) { onOrderUpdated(order, filter); }

    default void hideError() { showList(); }

    default void setOrders(Orders orders) { showOrders(orders); }
}
