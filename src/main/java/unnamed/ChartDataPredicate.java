package unnamed;

import java.util.List;

import io.reactivex.functions.Predicate;

/**
 * Passes a loaded list only when it holds at least one item, so an empty remote result falls
 * through to the cached one.
 */
public final class ChartDataPredicate implements Predicate<Object> {
    public static final ChartDataPredicate INSTANCE = new ChartDataPredicate();

    @Override
    public boolean test(Object obj) {
        return obj instanceof List && !((List) obj).isEmpty();
    }
}
