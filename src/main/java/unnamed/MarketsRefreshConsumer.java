package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The stored Stochastic RSI settings (indicator 1001) go to the chart, which redraws that
 * indicator.
 */
public final class MarketsRefreshConsumer implements Consumer<StochRsiConfigData> {
    public final OrderPresenter presenter;

    public MarketsRefreshConsumer(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(StochRsiConfigData config) {
        presenter.view.onChartError(config);
    }
}
