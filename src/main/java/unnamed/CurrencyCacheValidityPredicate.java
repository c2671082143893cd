/*
 * Filter that accepts a currency cache only when it exists, has a currency map, is still fresh and
 * reports a fundable currency. INSTANCE is one shared instance that holds no state.
 */
package unnamed;

public final class CurrencyCacheValidityPredicate implements io.reactivex.functions.Predicate {

    public static final CurrencyCacheValidityPredicate INSTANCE = new CurrencyCacheValidityPredicate();

    @Override
    public final boolean test(Object obj) {
        CurrencyCache cacheItem = (CurrencyCache)obj;
        // a cached entry stays valid for 24 hours
        return (
               cacheItem != null
            && cacheItem.mCurrencyMap != null
            && (System.currentTimeMillis() - cacheItem.mTimestamp < 86400000L)
            && cacheItem.hasFundableCurrency()
        );
    }

}
