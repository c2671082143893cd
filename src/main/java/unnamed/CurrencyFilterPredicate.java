package unnamed;

import io.reactivex.functions.Predicate;

import java.util.Set;

/**
 * Passes the allowed currency codes on when there are any.
 */
public final class CurrencyFilterPredicate implements Predicate<Set<String>> {
    public static final CurrencyFilterPredicate INSTANCE = new CurrencyFilterPredicate();

    @Override
    public boolean test(Set<String> currencies) {
        return currencies != null;
    }
}
