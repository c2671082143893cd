/*
 * Rx predicate that passes a CurrencyCache only if its map holds a non-null entry for the given
 * currency code.
 */
package unnamed;

import io.reactivex.functions.Predicate;

public final class CurrencyFilter implements Predicate {
    public final String currencyCode;

    @Override
    public final boolean test(Object obj) {
        return ((CurrencyCache) obj).mCurrencyMap.get(this.currencyCode) != null;
    }

    public CurrencyFilter(String str) {
        this.currencyCode = str;
    }
}
