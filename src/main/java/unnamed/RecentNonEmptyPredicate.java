package unnamed;

/**
 * Accepts data younger than one day that has at least one entry.
 * <p>
 * Not a pure function: the result depends on the current time.
 */
public final class RecentNonEmptyPredicate implements ThrowingPredicate {
    public static final RecentNonEmptyPredicate INSTANCE = new RecentNonEmptyPredicate();

    @Override
    public final boolean test(final Object o) {
        final CachedCurrencyList data = (CachedCurrencyList) o;
        // 86400000 ms is 24 hours. Null data, data exactly one day old, or an empty list all fail.
        return data != null && System.currentTimeMillis() - data.mTimestamp < 86400000L && !data.getItems().isEmpty();
    }
}
