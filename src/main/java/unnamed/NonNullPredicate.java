/*
 * Filter test that passes non-null values; the stateless INSTANCE can be shared by every caller.
 */
package unnamed;

import io.reactivex.functions.Predicate;

/**
 * Passes any value that is there.
 */
public final class NonNullPredicate implements Predicate<Object> {
    public static final NonNullPredicate INSTANCE = new NonNullPredicate();

    @Override
    public boolean test(Object value) {
        return value != null;
    }
}
