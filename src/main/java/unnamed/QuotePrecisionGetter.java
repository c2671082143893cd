package unnamed;

import io.reactivex.functions.Function;

/**
 * Stateless, so the shared INSTANCE can be reused. Returns the second (quote) currency's quotingPrecision, the
 * fallback precision when AccountDataRepository finds none in the map.
 */
public final class QuotePrecisionGetter implements Function<Currency, Integer> {
    public static final QuotePrecisionGetter INSTANCE = new QuotePrecisionGetter();

    @Override
    public Integer apply(Currency currency) {
        return currency.quotingPrecision;
    }
}
