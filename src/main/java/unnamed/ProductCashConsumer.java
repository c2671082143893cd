package unnamed;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * A live product update: the chart keeps the product and shows its latest candle again.
 */
public final class ProductCashConsumer implements Consumer<Object> {
    public final OrderPresenter host;

    public ProductCashConsumer(OrderPresenter host) {
        this.host = host;
    }

    @Override
    public void accept(Object obj) {
        host.currencyPair = (Product) obj;
        List<ChartData> tickers = host.tickers;
        if (!tickers.isEmpty()) {
            host.view.onItemSelected(tickers.size() - 1);
        }
    }
}
