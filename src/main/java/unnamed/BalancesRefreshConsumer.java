package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The stored MACD settings (indicator 1003) go to the chart, which redraws that indicator.
 */
public final class BalancesRefreshConsumer implements Consumer<MacdConfigData> {
    public final OrderPresenter presenter;

    public BalancesRefreshConsumer(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(MacdConfigData config) {
        presenter.view.onUpdateError(config);
    }
}
