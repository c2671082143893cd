package unnamed;

import io.reactivex.functions.Function;

/**
 * Stateless, so the shared INSTANCE can be reused. Returns the third currency's quotingPrecision, the
 * fallback precision when AccountDataRepository finds none in the map.
 */
public final class CrossPrecisionGetter implements Function<Currency, Integer> {
    public static final CrossPrecisionGetter INSTANCE = new CrossPrecisionGetter();

    @Override
    public Integer apply(Currency currency) {
        return currency.quotingPrecision;
    }
}
