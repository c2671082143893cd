package unnamed;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import mobi.gartator.data.models.order.Orders;

/**
 * Keeps the loaded page as the interactor's live orders, into which the order channel's updates
 * are merged (OrderMapper), and passes it on once each order has the precisions its row is drawn
 * with, from the currencies of its pair and its market's tick.
 */
public final class OrdersResponseHook implements Function<Orders, SingleSource<Orders>> {
    public final AccountOrdersPresenter interactor;

    public OrdersResponseHook(AccountOrdersPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public SingleSource<Orders> apply(Orders orders) {
        interactor.orders = orders;
        return OrdersFragmentPresenter.withPrecisions(orders, interactor.dataManager.remoteApi);
    }
}
