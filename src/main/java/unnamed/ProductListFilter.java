/*
 * A stateless predicate, shared through INSTANCE, that passes a CacheItem only when the item and
 * its market list are non-null and the list is not empty.
 */
package unnamed;

import io.reactivex.functions.Predicate;

/**
 * Passes a product list that has products.
 */
public final class ProductListFilter implements Predicate<CacheItem> {
    public static final ProductListFilter INSTANCE = new ProductListFilter();

    @Override
    public boolean test(CacheItem value) {
        return value != null && value.mMarketList != null && !value.mMarketList.isEmpty();
    }
}
