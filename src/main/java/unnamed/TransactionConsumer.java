/*
 * Casts each value to Position and shows it on the presenter's view, cast to PositionView, through
 * showPosition.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class TransactionConsumer implements Consumer {
    public final JsonParsers presenter;
    public TransactionConsumer(JsonParsers presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        ((PositionView) presenter.view).showPosition((Position) o);
    }
}
