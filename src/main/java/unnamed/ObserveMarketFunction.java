package unnamed;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Finds the product of the order's pair in each market list; a list without it emits nothing.
 */
public final class ObserveMarketFunction implements Function<CacheItem, Observable<Product>> {
    public final ComponentViewModel dataSource;
    public final String pairCode;

    public ObserveMarketFunction(ComponentViewModel dataSource, String pairCode) {
        this.dataSource = dataSource;
        this.pairCode = pairCode;
    }

    @Override
    public Observable<Product> apply(CacheItem markets) {
        for (Product product : markets.mMarketList) {
            if (product != null && pairCode.equalsIgnoreCase(product.currencyPairCode)) {
                return Observable.just(product);
            }
        }
        return Observable.empty();
    }
}
