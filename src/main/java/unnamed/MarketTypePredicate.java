package unnamed;

import io.reactivex.functions.Predicate;

/**
 * Accepts a trading type from 0 (spot) to 3 (perpetual).
 */
public final class MarketTypePredicate implements Predicate<Object> {
    public static final MarketTypePredicate INSTANCE = new MarketTypePredicate();

    @Override
    public boolean test(Object obj) {
        int type = (Integer) obj;
        return type >= 0 && type <= 3;
    }
}
