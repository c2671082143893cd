/*
 * Copies eight live fields from an update onto the held product and returns the held one, so the
 * list keeps the same object along with its other fields.
 */
package unnamed;

import io.reactivex.functions.Function;

/**
 * Takes the live figures of a channel update into the listed product, which is then shown again.
 */
public final class ChannelUpdateMapper implements Function<Object, Object> {
    public final BaseInteractor interactor;
    public final Product product;

    public ChannelUpdateMapper(BaseInteractor interactor, Product product) {
        this.interactor = interactor;
        this.product = product;
    }

    @Override
    public Object apply(Object obj) {
        // The value must be a Product; any field not assigned below keeps the listed product's
        // value.
        Product update = (Product) obj;
        product.marketAsk = update.marketAsk;
        product.marketBid = update.marketBid;
        product.lastTradedPrice = update.lastTradedPrice;
        product.lastPrice24h = update.lastPrice24h;
        product.volume24h = update.volume24h;
        product.lowMarketBid = update.lowMarketBid;
        product.highMarketAsk = update.highMarketAsk;
        product.indicator = update.indicator;
        return product;
    }
}
