/*
 * Ignores its input and fetches the currency info for the product's quoted currency, mapping it
 * through TradeMapper with the config. A failed fetch emits the unchanged config instead of an
 * error.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class QuotedCurrencyFunction implements Function {

    public final FeeHelper repository;

    public final Product product;

    public final PriceLevelsConfig config;

    public QuotedCurrencyFunction(FeeHelper repository, Product product,
                                  PriceLevelsConfig config) {
        this.repository = repository;
        this.product = product;
        this.config = config;
    }

    @Override
    public final Object apply(Object o) {
        return repository
                .fetchCurrencyInfo(product.quotedCurrency)
                .map(new TradeMapper(config))
                .onErrorReturnItem(config);
    }
}
