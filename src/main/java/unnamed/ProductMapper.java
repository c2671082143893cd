package unnamed;

import io.reactivex.functions.Function;

/**
 * Gives a perpetual market its next settlement time from the perpetual configuration.
 */
public final class ProductMapper implements Function<SettlementInfo, Product> {
    public final Product product;

    public ProductMapper(Product product) {
        this.product = product;
    }

    @Override
    public Product apply(SettlementInfo settlement) {
        product.setNextSettlementTime(settlement.getNextSettlementTime());
        return product;
    }
}
