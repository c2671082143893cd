package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The rate of the product's quoted currency in the user's currency: the product shows its price
 * converted.
 */
public final class QuotedPriceConsumer implements Consumer<Object> {
    public final MarketInteractor interactor;
    public final Product product;

    public QuotedPriceConsumer(MarketInteractor interactor, Product product) {
        this.interactor = interactor;
        this.product = product;
    }

    @Override
    public void accept(Object obj) {
        product.convertedExchangeRate = ((Number) obj).doubleValue();
        ((MarketFilterPresenter) interactor.view).showProduct(product);
    }
}
