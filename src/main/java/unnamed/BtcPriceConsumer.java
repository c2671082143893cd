/*
 * Stores an incoming BTC rate on the held product in place, then asks the interactor's view, cast
 * to MarketFilterPresenter, to show that same product again.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The rate of the product's base currency in BTC.
 */
public final class BtcPriceConsumer implements Consumer<Object> {
    public final MarketInteractor interactor;
    public final Product product;

    public BtcPriceConsumer(MarketInteractor interactor, Product product) {
        this.interactor = interactor;
        this.product = product;
    }

    @Override
    public void accept(Object obj) {
        product.btcExchangeRate = ((Number) obj).doubleValue();
        ((MarketFilterPresenter) interactor.view).showProduct(product);
    }
}
