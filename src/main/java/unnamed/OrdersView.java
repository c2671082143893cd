/*
 * View contract for order screens: a list, a detail, a summary and filtered results, plus the
 * loading, refreshing, empty, placed and cancelled states that a presenter drives.
 */
package unnamed;

import mobi.gartator.data.models.order.Orders;

public interface OrdersView extends BaseView {

    void showOrders(Orders orders);

    void showOrderDetail(OrderInfo order, DataPage page);

    void showMessage(String error);

    void showEmptyState();

    void showLoading();

    void showRefreshing();

    void hideRefreshing();

    void showNoOrders();

    void showOrderPlaced();

    void setFavoriteVisible(boolean visible);

    void hideLoading();

    /**
     * Takes three ready-made strings, so formatting happens before the call.
     */
    void showOrderSummary(String base, String quotedTotal, String quotedSummary);

    void showCancelled();

    void showFilteredOrders(Orders filtered);
}
