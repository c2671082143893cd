package unnamed;

import io.reactivex.functions.Function;

/**
 * Reads the candles of a live perpetual index update (a JSON array of candle arrays).
 */
public final class IndexTickerMapper implements Function<Object, Object> {
    public final OrderPresenter host;

    public IndexTickerMapper(OrderPresenter host) {
        this.host = host;
    }

    @Override
    public Object apply(Object obj) {
        return host.parseTickers((String) obj);
    }
}
