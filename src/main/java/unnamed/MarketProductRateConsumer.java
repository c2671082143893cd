/*
 * Stores each emitted converted rate on the held Product, changing it in place, then asks the
 * interactor's view, cast to MarketFilterPresenter, to show that product.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class MarketProductRateConsumer implements Consumer {
    public final MarketInteractor presenter;
    public final Product account;

    public MarketProductRateConsumer(MarketInteractor presenter, Product account) {
        this.presenter = presenter;
        this.account = account;
    }

    @Override
    public final void accept(Object rate) {
        MarketInteractor presenter = this.presenter;
        Product cur = this.account;
        Double rate1 = (Double) rate;
        cur.convertedExchangeRate = rate1;
        ((MarketFilterPresenter) presenter.view).showProduct(cur);
    }
}
