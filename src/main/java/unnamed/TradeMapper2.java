/*
 * Map step that turns an OrderInfo into a DialogEntity via mapToTrade. The presenter's model must
 * be an ExchangeView, or the cast fails.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class TradeMapper2 implements Function<OrderInfo, DialogEntity> {
    public final TradePresenter presenter;

    public TradeMapper2(TradePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public DialogEntity apply(OrderInfo tran) {
        return ((ExchangeView) presenter.model).mapToTrade(tran);
    }
}
