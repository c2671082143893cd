package unnamed;

import io.reactivex.functions.Function;

/**
 * Reads the candles of a live ticker update (a JSON array of candle arrays).
 */
public final class ChartTickerMapper implements Function<Object, TickerResult> {
    public final OrderPresenter host;

    public ChartTickerMapper(OrderPresenter host) {
        this.host = host;
    }

    @Override
    public TickerResult apply(Object obj) {
        return host.parseTickers((String) obj);
    }
}
