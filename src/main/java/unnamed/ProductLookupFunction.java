package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Finds the product of the pair code in the market list; a perpetual product comes with its
 * perpetual configuration. A requested pair (not the default) that is listed but not enabled for the
 * trading type fails, so the dashboard warns instead of falling back to the default pair.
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
        boolean listed = false;
        for (Product product : products) {
            if (product != null && pairCode != null && pairCode.equalsIgnoreCase(product.currencyPairCode)) {
                if (repository.isProductEnabled(product, tradingType)) {
                    return repository.loadMarketWithConfig(product).toObservable();
                }
                listed = true;
            }
        }
        // A requested pair that is listed but not offered for the trading type is unavailable; the
        // default pair's lookup gives nothing instead.
        return listed && !isDefault ? Observable.error(new NoSuchElementException(pairCode)) : Observable.empty();
    }
}
