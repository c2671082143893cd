/*
 * Stores an incoming rate on the product as btcExchangeRate, then tells the presenter's view that
 * the product changed.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The rate of a watched product's base currency in BTC.
 */
public final class BaseCurrencyConsumer implements Consumer<Object> {
    public final ItemRemovalPresenter manager;
    public final Product item;

    public BaseCurrencyConsumer(ItemRemovalPresenter manager, Product item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public void accept(Object rate) {
        // The rate must be a Number; any other type throws ClassCastException.
        item.btcExchangeRate = ((Number) rate).doubleValue();
        manager.view.onProductUpdated(item);
    }
}
