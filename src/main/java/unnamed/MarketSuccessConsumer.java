package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A market without a 24h price fetched on its own: its figures are taken over and the list is
 * drawn again.
 */
public final class MarketSuccessConsumer implements Consumer<Object> {
    public final MarketInteractor presenter;
    public final Product market;

    public MarketSuccessConsumer(MarketInteractor presenter, Product market) {
        this.presenter = presenter;
        this.market = market;
    }

    @Override
    public void accept(Object obj) {
        Product fetched = (Product) obj;
        market.lastPrice24h = fetched.lastPrice24h;
        market.lastTradedPrice = fetched.lastTradedPrice;
        market.volume24h = fetched.volume24h;
        market.marketAsk = fetched.marketAsk;
        market.marketBid = fetched.marketBid;
        presenter.refreshView();
    }
}
