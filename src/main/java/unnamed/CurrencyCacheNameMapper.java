/*
 * Builds a currency cache from an array, keyed by each currency's code.
 */
package unnamed;

import io.reactivex.functions.Function;

/**
 * The fetched currencies as a currency list keyed by code.
 */
public final class CurrencyCacheNameMapper implements Function<Currency[], CurrencyCache> {
    public static final CurrencyCacheNameMapper INSTANCE = new CurrencyCacheNameMapper();

    @Override
    public CurrencyCache apply(Currency[] currencies) {
        CurrencyCache cache = new CurrencyCache();
        for (Currency currency : currencies) {
            // Null entries and entries without a code are skipped. A repeated code is put under
            // the same key, so the later currency replaces the earlier.
            if (currency != null && currency.currency != null) {
                cache.mCurrencyMap.put(currency.currency, currency);
            }
        }
        return cache;
    }
}
