/*
 * Consumer for the index channel. It stores the event's data, which must be a Product, on the
 * owner, copies its index price as a float into the newest candle and asks the owner's view to
 * select that candle. It does not touch any candle when the list is empty.
 */
package unnamed;

import java.util.List;
import java.util.Objects;
import io.reactivex.functions.Consumer;

public final class LatestIndexConsumer implements Consumer {
    public final OrderPresenter owner;

    @Override
    public final void accept(Object object) {
        OrderPresenter owner = this.owner;
        PusherEvent event = (PusherEvent) object;

        Objects.requireNonNull(owner);
        owner.currencyPair = (Product) event.data;
        if (!owner.tickers.isEmpty()) {
            List<ChartData> tickers = owner.tickers;
            tickers.get(tickers.size() - 1).indexChartData = (float) owner.currencyPair.indexPrice;
            owner.view.onItemSelected(owner.tickers.size() - 1);
        }
    }

    public LatestIndexConsumer(OrderPresenter owner) {
        this.owner = owner;
    }
}
