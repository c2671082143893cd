package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The chart settings stored for the user and product (interval, chart type, indicator, overlays)
 * go to the chart, which loads the candles for them.
 */
public final class OrderBookConsumer implements Consumer<ChartSettings> {
    public final OrderPresenter presenter;

    public OrderBookConsumer(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ChartSettings settings) {
        presenter.view.onRangeChanged(settings);
    }
}
