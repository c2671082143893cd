/*
 * Takes each emitted android.util.Pair of two Doubles and hands its first and second values, in
 * that order, to the host view's showRange.
 */
package unnamed;

import android.util.Pair;
import io.reactivex.functions.Consumer;

public final class RangePairConsumer implements Consumer {
    public final ListPresenterHost presenter;

    public RangePairConsumer(ListPresenterHost presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        // Each item must be a Pair, or the cast throws.
        Pair range = (Pair) o;
        presenter.view.showRange((Double) range.first, (Double) range.second);
    }
}
