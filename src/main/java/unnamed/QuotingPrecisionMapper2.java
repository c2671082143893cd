/*
 * Stateless Rx mapping that extracts a Currency's quotingPrecision, so the shared INSTANCE can be
 * reused everywhere.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class QuotingPrecisionMapper2 implements Function {

    public static final QuotingPrecisionMapper2 INSTANCE = new QuotingPrecisionMapper2();

    @Override
    public Object apply(Object currency) {
        return ((Currency) currency).quotingPrecision;
    }
}
