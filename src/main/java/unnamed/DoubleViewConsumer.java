/*
 * Casts each received item to Currency and passes it to setCurrency on the chart presenter's view,
 * which it treats as a ChartView.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class DoubleViewConsumer implements Consumer {
    public final DebouncedChartPresenter presenter;

    public DoubleViewConsumer(DebouncedChartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        Currency currency = (Currency) o;
        ((ChartView) presenter.view).setCurrency(currency);
    }
}
