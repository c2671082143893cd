package unnamed;

import io.reactivex.functions.Predicate;

/**
 * Passes equity data that has points.
 */
public final class EquityFilter implements Predicate<ChartData2> {
    public static final EquityFilter INSTANCE = new EquityFilter();

    @Override
    public boolean test(ChartData2 value) {
        return value != null && value.getData() != null && value.getData().length > 0;
    }
}
