package unnamed;

import java.util.List;

import io.reactivex.functions.BiFunction;

/**
 * Gives each price candle of a perpetual product the index price (the close of the index candle
 * of the same time). Candles without a matching index candle keep theirs.
 */
public final class CandleFundingZipper implements BiFunction<List<ChartData>, List<ChartData>, List<ChartData>> {
    public final OrderRepository repository;

    public CandleFundingZipper(OrderRepository repository) {
        this.repository = repository;
    }

    @Override
    public List<ChartData> apply(List<ChartData> candles, List<ChartData> indexCandles) {
        for (ChartData candle : candles) {
            for (ChartData indexCandle : indexCandles) {
                if (indexCandle.time == candle.time) {
                    candle.indexChartData = indexCandle.close;
                    break;
                }
            }
        }
        return candles;
    }
}
