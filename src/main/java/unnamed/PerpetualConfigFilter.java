package unnamed;

import io.reactivex.functions.Predicate;

/**
 * Passes a perpetual configuration that is there.
 */
public final class PerpetualConfigFilter implements Predicate<SettlementInfo> {
    public static final PerpetualConfigFilter INSTANCE = new PerpetualConfigFilter();

    @Override
    public boolean test(SettlementInfo value) {
        return value != null;
    }
}
