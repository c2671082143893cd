/*
 * Rejects null trading settings. It holds no state, so the shared INSTANCE can serve every filter.
 */
package unnamed;

import io.reactivex.functions.Predicate;

/**
 * Passes trading settings that are there.
 */
public final class TradingConfigFilter implements Predicate<TradingConfig> {
    public static final TradingConfigFilter INSTANCE = new TradingConfigFilter();

    @Override
    public boolean test(TradingConfig value) {
        return value != null;
    }
}
