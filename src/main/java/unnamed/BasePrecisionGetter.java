package unnamed;

import io.reactivex.functions.Function;

/**
 * Stateless, so the shared INSTANCE can be reused. Returns the first (base) currency's quotingPrecision, the
 * fallback precision when AccountDataRepository finds none in the map.
 */
public final class BasePrecisionGetter implements Function<Currency, Integer> {
    public static final BasePrecisionGetter INSTANCE = new BasePrecisionGetter();

    @Override
    public Integer apply(Currency currency) {
        return currency.quotingPrecision;
    }
}
