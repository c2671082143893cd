package unnamed;

import io.reactivex.functions.Function;

/**
 * Reads the candles of a live ticker update (a JSON array of candle arrays).
 */
public final class ChartTickerMapper implements Function<Object, Object> {
    public final OrderPresenter host;

    public ChartTickerMapper(OrderPresenter host) {
        this.host = host;
    }

    @Override
    public Object apply(Object obj) {
        return host.parseTickers((String) obj);
    }
}
