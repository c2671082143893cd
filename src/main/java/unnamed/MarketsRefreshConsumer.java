package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The stored MACD settings (indicator 1001) go to the chart, which redraws that indicator.
 */
public final class MarketsRefreshConsumer implements Consumer<MacdConfigData> {
    public final OrderPresenter presenter;

    public MarketsRefreshConsumer(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(MacdConfigData config) {
        presenter.view.onUpdateError(config);
    }
}
