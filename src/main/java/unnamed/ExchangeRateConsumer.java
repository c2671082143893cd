/*
 * Stores each received value, cast to Double, as the product's converted exchange rate, then tells
 * the owner's view that the product changed.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ExchangeRateConsumer implements Consumer {

    public final ItemRemovalPresenter owner;
    public final Product exchangeRate;

    public ExchangeRateConsumer(ItemRemovalPresenter owner, Product exchangeRate) {
        this.owner = owner;
        this.exchangeRate = exchangeRate;
    }

    @Override
    public final void accept(Object o) {

        exchangeRate.convertedExchangeRate = (Double) o;
        ((ItemRemovalView) owner.view).onProductUpdated(exchangeRate);

    }
}
