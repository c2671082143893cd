package unnamed;

import io.reactivex.functions.Function;

/**
 * Gives the previewed position the market's precisions, and passes the market on.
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
        position.basePrecision = product.basePrecision;
        position.quotedPrecision = product.quotedPrecision;
        return product;
    }
}
