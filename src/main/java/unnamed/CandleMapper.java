package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * The candle the server answers for the product and interval, as the chart's list of candles.
 */
public final class CandleMapper implements Function<ChartData, List<ChartData>> {
    public final OrderRepository repository;
    public final long interval;

    public CandleMapper(OrderRepository repository, long interval) {
        this.repository = repository;
        this.interval = interval;
    }

    @Override
    public List<ChartData> apply(ChartData candle) {
        List<ChartData> candles = new ArrayList<>();
        candles.add(candle);
        return candles;
    }
}
