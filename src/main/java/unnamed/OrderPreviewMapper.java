package unnamed;

import io.reactivex.functions.Function;

/**
 * Gives the previewed position the market's currencies and symbol, and passes the market on.
 */
public final class OrderPreviewMapper implements Function<Product, Product> {
    public final AccountDataRepository repository;
    public final Position position;

    public OrderPreviewMapper(AccountDataRepository repository, Position position) {
        this.repository = repository;
        this.position = position;
    }

    @Override
    public Product apply(Product product) {
        position.baseCurrency = product.baseCurrency;
        position.quotedCurrency = product.quotedCurrency;
        position.productId = String.valueOf(product.id);
        return product;
    }
}
