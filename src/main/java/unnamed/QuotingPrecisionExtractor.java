/*
 * Stateless function, shared through INSTANCE, that maps a Currency to its quoting precision.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class QuotingPrecisionExtractor implements Function<Currency, Integer> {
    public static final QuotingPrecisionExtractor INSTANCE = new QuotingPrecisionExtractor();

    @Override
    public final Integer apply(Currency object1) {
        return object1.quotingPrecision;
    }
}
