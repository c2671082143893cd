package unnamed;

import android.util.Pair;

/**
 * Unpacks an emitted Pair of Doubles into the two arguments of showRange.
 */
public final class PairConsumer implements Consumer {
    public final ListPresenterHost presenter;

    public PairConsumer(ListPresenterHost presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        Pair range = (Pair) o;
        ((RangeView) presenter.listener).showRange((Double) range.first, (Double) range.second);
    }
}
