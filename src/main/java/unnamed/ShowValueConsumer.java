/*
 * Each value the presenter's stream delivers is pushed onto that presenter's view as a Double.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ShowValueConsumer implements Consumer {

    public final DebouncedChartPresenter presenter;

    public ShowValueConsumer(DebouncedChartPresenter p) {
        presenter = p;
    }

    /**
     * Shows the value on the view, which must implement DoubleView.
     */
    @Override
    public final void accept(Object value) {
        BaseInteractor debouncedChartPresenter = presenter;
        // A value that is not a Double fails this cast with ClassCastException.
        Double d = (Double) value;
        ((DoubleView)debouncedChartPresenter.view).showValue(d);
    }

}
