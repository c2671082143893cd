package unnamed;

import io.reactivex.functions.Function;

/**
 * The currencies of a currency list, one by one.
 */
public final class CurrencyListItemsMapper implements Function<CurrencyCache, Iterable<Currency>> {
    public static final CurrencyListItemsMapper INSTANCE = new CurrencyListItemsMapper();

    @Override
    public Iterable<Currency> apply(CurrencyCache cache) {
        return cache.mCurrencyMap.values();
    }
}
