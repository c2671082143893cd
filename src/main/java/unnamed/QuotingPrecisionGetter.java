/*
 * Stateless function with a shared INSTANCE returning a Currency's quoting precision.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class QuotingPrecisionGetter implements Function<Currency, Integer> {
    public static final QuotingPrecisionGetter INSTANCE = new QuotingPrecisionGetter();

    @Override
    public final Integer apply(Currency object) {
        return object.quotingPrecision;
    }
}
