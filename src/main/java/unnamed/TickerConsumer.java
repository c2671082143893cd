package unnamed;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * The 24h chart of a watched product without a 24h price: the open of its latest candle becomes
 * that price.
 */
public final class TickerConsumer implements Consumer<Object> {
    public final ItemRemovalPresenter manager;
    public final Product item;

    public TickerConsumer(ItemRemovalPresenter manager, Product item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public void accept(Object chart) {
        List<ChartData> candles = new ChartProcessor().extractTicker(((ChartData) chart).chartData).mTickerArray;
        if (!candles.isEmpty()) {
            manager.updateChart(item, candles.get(candles.size() - 1));
        }
    }
}
