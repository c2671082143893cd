package unnamed;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Puts the index price of each live index candle on the chart candle of the same time; the chart
 * then shows its latest candle again.
 */
public final class IndexTickerConsumer implements Consumer<Object> {
    public final OrderPresenter host;

    public IndexTickerConsumer(OrderPresenter host) {
        this.host = host;
    }

    @Override
    public void accept(Object obj) {
        List<ChartData> tickers = host.tickers;
        if (tickers.isEmpty()) {
            return;
        }
        for (ChartData index : ((TickerResult) obj).mTickerArray) {
            for (int i = tickers.size() - 1; i >= 0; i--) {
                ChartData candle = tickers.get(i);
                if (candle.getTime() == index.getTime()) {
                    candle.setIndexChartData(index.getClose());
                    break;
                }
                if (candle.getTime() < index.getTime()) {
                    break;
                }
            }
        }
        host.view.onItemSelected(tickers.size() - 1);
    }
}
