/*
 * Consumer that delivers a loaded ticker list to the order presenter's view, tagged with the
 * timestamp captured at construction.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;

public final class OrderListConsumer implements Consumer {

  public final OrderPresenter presenter;

  public final long timestamp;

  public OrderListConsumer(OrderPresenter presenter, long timestamp) {
    this.presenter = presenter;
    this.timestamp = timestamp;
  }

  @Override public final void accept(Object object) {
    List tickers = (List) object;
    Objects.requireNonNull(presenter);
    // An empty list shows the no-data state and keeps the tickers stored earlier.
    if (tickers.size() == 0) {
      presenter.view.showNoData();
    } else {
      // Replaces rather than appends, so the presenter's list matches the latest result.
      presenter.tickers.clear();
      presenter.tickers.addAll(tickers);
      presenter.view.showTickers(presenter.tickers, timestamp);
    }
  }
}
