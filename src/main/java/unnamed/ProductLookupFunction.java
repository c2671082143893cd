package unnamed;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Finds the product of the pair code in the market list. A product not enabled for the trading
 * type counts as not found; a perpetual product comes with its perpetual configuration.
 */
public final class ProductLookupFunction implements Function<List<Product>, Observable<Product>> {
    public final AccountDataRepository repository;
    public final String pairCode;
    public final int tradingType;
    public final boolean isDefault;

    public ProductLookupFunction(AccountDataRepository repository, String pairCode, int tradingType, boolean isDefault) {
        this.repository = repository;
        this.pairCode = pairCode;
        this.tradingType = tradingType;
        this.isDefault = isDefault;
    }

    @Override
    public Observable<Product> apply(List<Product> products) {
        for (Product product : products) {
            if (product != null && pairCode != null && pairCode.equalsIgnoreCase(product.currencyPairCode)
                    && repository.isProductEnabled(product, tradingType)) {
                return repository.loadMarketWithConfig(product).toObservable();
            }
        }
        return Observable.empty();
    }
}
