package unnamed;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * The index candles of a perpetual product for the interval (the answer's candle history), to
 * match against the price candles. A failed index request arrives here as an answer without
 * candles, which gives none.
 */
public final class FundingRateMapper implements Function<ChartData, List<ChartData>> {
    public final OrderRepository repository;
    public final long interval;

    public FundingRateMapper(OrderRepository repository, long interval) {
        this.repository = repository;
        this.interval = interval;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<ChartData> apply(ChartData answer) {
        return (List<ChartData>) new ChartDataMapper(new ChartProcessor(), 0).apply(answer);
    }
}
