/*
 * A predicate that keeps only the currency whose code matches the one given at construction.
 */
package unnamed;

import io.reactivex.functions.Predicate;

/**
 * Passes the currency of the given code (any case).
 */
public final class CurrencyInfoSource implements Predicate<Currency> {
    public final String currencyCode;

    public CurrencyInfoSource(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @Override
    public boolean test(Currency currency) {
        // A null currency or code fails the test, and a null currencyCode also fails, because
        // equalsIgnoreCase returns false for null.
        return currency != null && currency.currency != null && currency.currency.equalsIgnoreCase(currencyCode);
    }
}
