package unnamed;

import io.reactivex.functions.Predicate;

/**
 * Passes a trade fee list that has fees.
 */
public final class TradeFeesFilter implements Predicate<java.util.List<TradeFee>> {
    public static final TradeFeesFilter INSTANCE = new TradeFeesFilter();

    @Override
    public boolean test(java.util.List<TradeFee> value) {
        return value != null && !value.isEmpty();
    }
}
