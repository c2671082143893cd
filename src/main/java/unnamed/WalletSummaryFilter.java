/*
 * Rejects a null value, a null list and an empty list alike; INSTANCE is shared because the filter
 * keeps no state.
 */
package unnamed;

import io.reactivex.functions.Predicate;

/**
 * Passes a currency list that has currencies.
 */
public final class WalletSummaryFilter implements Predicate<StringListValue> {
    public static final WalletSummaryFilter INSTANCE = new WalletSummaryFilter();

    @Override
    public boolean test(StringListValue value) {
        return value != null && value.value != null && !value.value.isEmpty();
    }
}
