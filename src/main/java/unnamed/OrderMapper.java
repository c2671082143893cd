package unnamed;

import io.reactivex.functions.Function;

import mobi.gartator.data.models.order.Orders;

/**
 * Merges an order pushed on the user's order channel into the presenter's live orders: a live
 * order replaces the listed one with its id, or goes first when new; an order that is no longer
 * live leaves the list. The pushed order gets its precisions as the loaded page's do.
 */
public final class OrderMapper implements Function<Object, Orders> {
    public final AccountOrdersPresenter presenter;

    public OrderMapper(AccountOrdersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Orders apply(Object event) {
        NetworkService api = presenter.dataManager.remoteApi;
        OrderInfo order = OrdersFragmentPresenter.withPrecisions((OrderInfo) ((PusherEvent) event).data,
            api.getCurrencyList().blockingGet(), api.getProducts().blockingGet().mMarketList);
        if (presenter.orders == null) {
            presenter.orders = new Orders();
        }
        Orders orders = presenter.orders;
        int index = -1;
        for (int i = 0; i < orders.orderInfos.size(); i++) {
            if (orders.orderInfos.get(i).hasSameId(order.id)) {
                index = i;
                break;
            }
        }
        if (order.matchesStatus("live")) {
            if (index >= 0) {
                orders.orderInfos.set(index, order);
            } else {
                orders.orderInfos.add(0, order);
            }
        } else if (index >= 0) {
            orders.orderInfos.remove(index);
        }
        return orders;
    }
}
