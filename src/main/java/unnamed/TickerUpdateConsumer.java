/*
 * Merges a ticker update into the presenter's candle list and notifies the view for each change.
 * Each incoming candle is shifted back by one interval and compared with the previous candle. A
 * candle within the same interval replaces the last one, and the next interval is appended. A
 * larger gap is filled with flat candles at the previous close. Processing stops at the first
 * candle older than the previous one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.functions.Consumer;

public final class TickerUpdateConsumer implements Consumer<TickerResult> {
    public final OrderPresenter presenter;
    public final long interval;

    public TickerUpdateConsumer(OrderPresenter presenter, long interval) {
        this.presenter = presenter;
        this.interval = interval;
    }

    @Override
    public void accept(final TickerResult entity) {
        // With no existing candle there is nothing to compare against, so the whole update is
        // dropped.
        if (presenter.tickers.isEmpty()) {
            return;
        }

        ChartData oldTicker = Helpers.getItemFromEnd(presenter.tickers, 1);

        for (ChartData current : entity.mTickerArray) {
            // Mutates the incoming item, shifting it back by one interval.
            current.time -= interval;

            long diff = current.time - oldTicker.time;
            if (diff < 0) {
                // break, not continue: the remaining items in the array are skipped too.
                break;
            }

            if (diff < interval) {
                // replace last ticker
                current.time = oldTicker.time;
                current.index = presenter.tickers.size() - 1;
                final int index = presenter.tickers.size() - 1;
                presenter.tickers.set(index, current);
                presenter.view.notifyItemChanged(presenter.tickers.size() - 1);
                // continue skips the reassignment below, but the replacement now has the same
                // time, so later gaps are measured from the same point.
                continue;
            } else {
                // Integer division: with interval 60, diffs of 60 to 119 give 1 and are appended
                // directly.
                final long missedTicks = diff / interval;
                if (missedTicks < 2) {
                    // just add this ticker
                    current.index = presenter.tickers.size();
                    presenter.tickers.add(current);
                    presenter.view.notifyItemInserted(current, presenter.tickers.size() - 1);
                } else {
                    // add filling tickers
                    final int missedCount = (int) missedTicks;
                    final List<ChartData> fillerTickers = new ArrayList<>();
                    // Example: interval 60, previous time 1000, shifted time 1200. diff is 200, so
                    // missedCount is 3; fillers go at 1060 and 1120 with open, high, low and close
                    // equal to the previous close. Then the current candle is added.
                    for (int i = 1; i < missedCount; i++) {
                        final long mockTicksTime = i * interval + oldTicker.time;
                        final ChartData filler = new ChartData();
                        filler.time = mockTicksTime;
                        filler.close = filler.low = oldTicker.close;
                        filler.high = filler.open = oldTicker.close;
                        fillerTickers.add(filler);
                    }

                    fillerTickers.add(current);

                    // update index of new tickers
                    final int count = fillerTickers.size();
                    for (int i = 0; i < count; i++) {
                        fillerTickers.get(i).index = presenter.tickers.size() + i;
                    }

                    presenter.tickers.addAll(fillerTickers);
                    // Index of the first newly added candle.
                    int start = presenter.tickers.size() - count;

                    presenter.view.notifyItemRangeInserted(fillerTickers, start , presenter.tickers.size());
                }
            }

            // now this current is going to be old one in next iteration
            oldTicker = current;
        }
    }
}
