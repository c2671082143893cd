/*
 * Map step that writes a non-null cache item to the repository's API client store and to its user
 * session, then passes the same item on unchanged.
 */
package unnamed;

import io.reactivex.functions.Function;

import java.util.Objects;

public final class CacheUpdateFunction implements Function<CacheItem, CacheItem> {
    public final AccountDataRepository handler;

    public CacheUpdateFunction(AccountDataRepository handler) {
        this.handler = handler;
    }

    @Override
    public final CacheItem apply(CacheItem obj) {
        AccountDataRepository handler = this.handler;
        CacheItem cacheItem = obj;
        // Fails with NullPointerException when built without a repository.
        Objects.requireNonNull(handler);
        if (cacheItem != null) {
            handler.apiClient.store(cacheItem);
            handler.userSession.update(cacheItem);
        }
        return cacheItem;
    }
}
