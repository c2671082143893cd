package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Forwards each order result to the OrdersContract view for display.
 */
public final class TradeResultConsumer implements Consumer<OrderInfo> {
    public final OrdersPresenter3 presenter;

    public TradeResultConsumer(final OrdersPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final OrderInfo entity) {
        ((OrdersContract) presenter.view).showTradeResult(entity);
    }
}
