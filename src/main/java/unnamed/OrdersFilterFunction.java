/*
 * Decides, for each loaded page of orders, whether a snapshot fetch is needed. If the first
 * order's trading type is a snapshot type, the result becomes a remote snapshot request for the
 * same page, combined with the orders through OrdersSnapshotFunction; otherwise the orders are
 * wrapped unchanged in a Single.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

import mobi.gartator.data.models.order.Orders;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;

public final class OrdersFilterFunction implements Function {
    public final AccountOrdersPresenter presenter;
    public final DataPage request;

    public OrdersFilterFunction(AccountOrdersPresenter accountOrdersPresenter, DataPage dataPage) {
        this.presenter = accountOrdersPresenter;
        this.request = dataPage;
    }

    @Override
    public final Object apply(Object obj) {
        AccountOrdersPresenter accountOrdersPresenter = this.presenter;
        DataPage dataPage = this.request;
        Orders orders = (Orders) obj;
        Objects.requireNonNull(accountOrdersPresenter);
        ArrayList<OrderInfo> orderInfos = orders.orderInfos;
        boolean needsSnapshot = false;
        // Only the first order's type is checked; a null or empty list skips the snapshot and
        // passes through as it is.
        if (orderInfos != null && !orderInfos.isEmpty()) {
            needsSnapshot = FormatUtils.isSnapshotType(orders.orderInfos.get(0).tradingType);
        }
        if (needsSnapshot) {
            return accountOrdersPresenter.dataManager.remoteApi.getOrdersSnapshot(dataPage)
                    .flatMap(new OrdersSnapshotFunction(accountOrdersPresenter, orders));
        }
        return new SingleJust<>(orders);
    }
}
