package unnamed;

import io.reactivex.functions.Function;

/**
 * The pair kept for the trading type, or the default pair when none is kept.
 */
public final class DefaultPairMapper implements Function<Object, Object> {
    public final DashboardPresenter presenter;
    public final StringBuilder pairBuilder;
    public final int tradingType;

    public DefaultPairMapper(DashboardPresenter presenter, StringBuilder pairBuilder, int tradingType) {
        this.presenter = presenter;
        this.pairBuilder = pairBuilder;
        this.tradingType = tradingType;
    }

    @Override
    public Object apply(Object obj) {
        String stored = (String) obj;
        return FormatUtils.isNullOrEmpty(stored) ? pairBuilder.toString() : stored;
    }
}
