/*
 * Pass-through map step: a non-null CacheItem is stored as the repository API client's market
 * list, and the item is returned unchanged either way.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class CacheStoreFunction implements Function<CacheItem, CacheItem> {
    public final AccountDataRepository presenter;

    public CacheStoreFunction(AccountDataRepository presenter) {
        this.presenter = presenter;
    }

    @Override
    public CacheItem apply(CacheItem cacheItem) {
        if (cacheItem != null) {
            presenter.apiClient.setMarketList(cacheItem);
        }
        return cacheItem;
    }
}
