/*
 * Identity function that returns the same CacheItem instance, not a copy, so changes made
 * downstream affect the object passed in.
 */
package unnamed;

import io.reactivex.functions.Function;

/**
 * The stored market list, as it is.
 */
public final class MarketsMapper implements Function<CacheItem, CacheItem> {
    public final AccountDataRepository repository;

    public MarketsMapper(AccountDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public CacheItem apply(CacheItem value) {
        return value;
    }
}
