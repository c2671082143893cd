package unnamed;

import io.reactivex.functions.Function;

/**
 * Gives the previewed position the funding currency and its precision, and passes the market on.
 */
public final class OrderPreviewFeeMapper implements Function<Product, Product> {
    public final AccountDataRepository repository;
    public final Position position;

    public OrderPreviewFeeMapper(AccountDataRepository repository, Position position) {
        this.repository = repository;
        this.position = position;
    }

    @Override
    public Product apply(Product product) {
        if (position.fundingCurrency == null) {
            position.fundingCurrency = product.fundingCurrency;
        }
        position.fundingPrecision = product.homePrecision;
        return product;
    }
}
