package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Hands the market list, whose prices are the conversion rates, to the order preview.
 */
public final class MarketRatesConsumer implements Consumer<Object> {
    public final ListPresenterHost host;

    public MarketRatesConsumer(ListPresenterHost host) {
        this.host = host;
    }

    @Override
    public void accept(Object obj) {
        host.view.showOrderDetails((CacheItem) obj);
    }
}
