package unnamed;

import io.reactivex.functions.Function;

/**
 * Stateless, so the shared INSTANCE can be reused. Returns the second currency's quotingPrecision, the
 * fallback precision when AccountDataRepository finds none in the map.
 */
public final class SecondaryPrecisionGetter implements Function<Currency, Integer> {
    public static final SecondaryPrecisionGetter INSTANCE = new SecondaryPrecisionGetter();

    @Override
    public Integer apply(Currency currency) {
        return currency.quotingPrecision;
    }
}
