/*
 * Identity function over CacheItem for an RxJava chain: apply returns the same product list object
 * it receives, untouched.
 */
package unnamed;

import io.reactivex.functions.Function;

/**
 * The stored product list, as it is.
 */
public final class LocalProductsMapper implements Function<CacheItem, CacheItem> {
    public final AccountDataRepository repository;

    public LocalProductsMapper(AccountDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public CacheItem apply(CacheItem value) {
        return value;
    }
}
