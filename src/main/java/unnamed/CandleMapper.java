package unnamed;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * The candles the server answers for the product and interval (the answer's candle history), as
 * the chart's list of candles.
 */
public final class CandleMapper implements Function<ChartData, List<ChartData>> {
    public final OrderRepository repository;
    public final long interval;

    public CandleMapper(OrderRepository repository, long interval) {
        this.repository = repository;
        this.interval = interval;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<ChartData> apply(ChartData answer) {
        return (List<ChartData>) new ChartDataMapper(new ChartProcessor(), 0).apply(answer);
    }
}
