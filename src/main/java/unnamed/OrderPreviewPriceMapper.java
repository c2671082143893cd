package unnamed;

import io.reactivex.functions.Function;

/**
 * Gives the previewed position its precisions (the base currency's for quantities, the market's
 * for prices), and passes the market on.
 */
public final class OrderPreviewPriceMapper implements Function<Product, Product> {
    public final AccountDataRepository repository;
    public final Position position;

    public OrderPreviewPriceMapper(AccountDataRepository repository, Position position) {
        this.repository = repository;
        this.position = position;
    }

    @Override
    public Product apply(Product product) {
        Currency base = repository.fetchCurrencyInfo(product.baseCurrency).blockingGet();
        position.basePrecision = base == null ? product.basePrecision : base.quotingPrecision;
        position.quotedPrecision = product.quotedPrecision;
        return product;
    }
}
