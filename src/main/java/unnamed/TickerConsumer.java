package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The 24h chart of a watched product without a 24h price: its open becomes that price.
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
        manager.updateChart(item, (ChartData) chart);
    }
}
