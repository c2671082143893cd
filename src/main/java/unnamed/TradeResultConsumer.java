/*
 * Rx result handler that passes each OrderInfo to the interactor's view via showTradeResult.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class TradeResultConsumer implements Consumer<OrderInfo> {
    public final OrdersInteractor presenter;

    public TradeResultConsumer(final OrdersInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final OrderInfo entity) {
        presenter.view.showTradeResult(entity);
    }
}
