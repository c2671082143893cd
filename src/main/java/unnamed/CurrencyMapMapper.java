/*
 * Stateless mapping step, shared through INSTANCE, that turns an array of currencies into a new
 * CurrencyCache keyed by each currency code.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class CurrencyMapMapper implements Function {
    public static final CurrencyMapMapper INSTANCE = new CurrencyMapMapper();

    @Override public final Object apply(Object object) {
        Currency[] currencies = (Currency[]) object;
        CurrencyCache cache = new CurrencyCache();
        for (Currency currency : currencies) {
            // A repeated code keeps the entry that comes later in the array.
            cache.mCurrencyMap.put(currency.currency, currency);
        }
        return cache;
    }
}
