package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * The index candle of a perpetual product for the interval, as a list to match against the price
 * candles. A failed index request arrives here as an empty candle (time 0), which matches none.
 */
public final class FundingRateMapper implements Function<ChartData, List<ChartData>> {
    public final OrderRepository repository;
    public final long interval;

    public FundingRateMapper(OrderRepository repository, long interval) {
        this.repository = repository;
        this.interval = interval;
    }

    @Override
    public List<ChartData> apply(ChartData indexCandle) {
        List<ChartData> candles = new ArrayList<>();
        candles.add(indexCandle);
        return candles;
    }
}
