package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import mobi.gartator.data.models.order.Orders;
import io.reactivex.functions.Function;

/**
 * Fills the orders of a page with their snapshot data: each order takes the snapshot order of the
 * same id. Orders without one stay as they are.
 */
public final class OrdersSnapshotFunction implements Function<Orders, SingleSource<Orders>> {
    public final AccountOrdersPresenter presenter;
    public final Orders orders;

    public OrdersSnapshotFunction(AccountOrdersPresenter presenter, Orders orders) {
        this.presenter = presenter;
        this.orders = orders;
    }

    @Override
    public SingleSource<Orders> apply(Orders snapshot) {
        if (snapshot.orderInfos != null && orders.orderInfos != null) {
            for (int i = 0; i < orders.orderInfos.size(); i++) {
                OrderInfo order = orders.orderInfos.get(i);
                for (OrderInfo snap : snapshot.orderInfos) {
                    if (snap != null && order != null && snap.id != null && snap.id.equals(order.id)) {
                        orders.orderInfos.set(i, snap);
                        break;
                    }
                }
            }
        }
        return Single.just(orders);
    }
}
