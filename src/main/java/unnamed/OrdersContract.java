package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import mobi.gartator.data.models.order.Orders;

/**
 * The view of the orders interactor (OrdersInteractor): the orders list's presenters implement it.
 * They name some calls differently (onLoadError / showLoadError / showError, onOrderClicked /
 * onOrderDetailsRequested): those lead to the three every presenter has.
 */
public interface OrdersContract extends BaseView, OrderItemMapper {
    void onOrdersLoaded(Orders orders);

    void onOrdersError(Throwable throwable);

    void onOrderSelected(OrderInfo order);

    default void onEmptyOrders() {}

    default void setSkipNotify(boolean skip) {}

    default void onSwipeRefresh() {}

    default void setFetchInProgress(boolean inProgress) {}

    /** An order of the user changed (the interactor's order update channel). */
    default void onOrderUpdated(OrderInfo order) {}

    /** The accounts summary the interactor loads with the orders. */
    default void onSummaryLoaded(AccountsResponse summary) {}

    /** A loaded page of orders, before it is shown; presenters that reshape pages override it. */
    @Override
    default SingleSource<Orders> map(Orders orders) { return Single.just(orders); }

    /** A cancelled order (the interactor's fetchOrders result). */
    default void showTradeResult(OrderInfo order) {}

    default void showError(Throwable throwable) { onOrdersError(throwable); }

    default void onLoadError(Throwable error) { onOrdersError(error); }

    default void showLoadError(Throwable error) { onOrdersError(error); }

    default void onOrderClicked(OrderInfo order) { onOrderSelected(order); }

    default void onOrderDetailsRequested(OrderInfo order) { onOrderSelected(order); }
}
