package unnamed;

import io.reactivex.functions.Function;

/**
 * Stateless, so the shared INSTANCE can be reused. Returns a Currency's quotingPrecision, boxed as
 * an Object.
 */
public final class QuotingPrecisionExtractor implements Function {
    public static final QuotingPrecisionExtractor INSTANCE = new QuotingPrecisionExtractor();

    @Override
    public final Object apply(Object object1) {
        return ((Currency) object1).quotingPrecision;
    }
}
