/*
 * Predicate that passes only equity responses with at least one data point; a null response, null
 * data and an empty array are all dropped.
 */
package unnamed;

import io.reactivex.functions.Predicate;

/**
 * Passes equity data that has points.
 */
public final class EquityFilter implements Predicate<EquityResponse> {
    public static final EquityFilter INSTANCE = new EquityFilter();

    @Override
    public boolean test(EquityResponse value) {
        return value != null && value.getData() != null && value.getData().length > 0;
    }
}
