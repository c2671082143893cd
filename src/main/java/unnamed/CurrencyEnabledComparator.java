/*
 * Orders currencies by enabled state, and then by code in case-sensitive string order.
 */
package unnamed;

import java.util.Comparator;

/**
 * Enabled currencies first, then by currency code.
 */
public class CurrencyEnabledComparator implements Comparator<Currency> {
    @Override
    public int compare(Currency a, Currency b) {
        if (a.isEnabled() != b.isEnabled()) {
            return a.isEnabled() ? -1 : 1;
        }
        // Throws when either currency's code is null.
        return a.currency.compareTo(b.currency);
    }
}
