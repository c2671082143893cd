package unnamed;

import io.reactivex.functions.Predicate;

/**
 * Passes equity data that has points.
 */
public final class EquityFilter implements Predicate<EquityChartData> {
    public static final EquityFilter INSTANCE = new EquityFilter();

    @Override
    public boolean test(EquityChartData value) {
        return value != null && !value.getXAxisData().isEmpty();
    }
}
