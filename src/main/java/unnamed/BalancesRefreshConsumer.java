package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The stored Stochastic RSI settings (indicator 1003) go to the chart, which redraws that
 * indicator.
 */
public final class BalancesRefreshConsumer implements Consumer<StochRsiConfigData> {
    public final OrderPresenter presenter;

    public BalancesRefreshConsumer(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(StochRsiConfigData config) {
        presenter.view.onChartError(config);
    }
}
