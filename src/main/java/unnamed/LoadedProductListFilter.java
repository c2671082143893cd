package unnamed;

import io.reactivex.functions.Predicate;

/**
 * Passes a loaded product list that has products.
 */
public final class LoadedProductListFilter implements Predicate<CacheItem> {
    public static final LoadedProductListFilter INSTANCE = new LoadedProductListFilter();

    @Override
    public boolean test(CacheItem value) {
        return value != null && value.mMarketList != null && !value.mMarketList.isEmpty();
    }
}
