/*
 * Error consumer that shows a Throwable on the TrailingStopOrderPresenter's view, which must be a
 * TrailingStopOrderView; any other view or a non-Throwable value fails the casts.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class TrailingStopOrderErrorConsumer implements Consumer {
    public final TrailingStopOrderPresenter presenter;

    @Override
    public final void accept(Object value) {
        BaseInteractor owner = presenter;
        Throwable error = (Throwable) value;
        ((TrailingStopOrderView) owner.view).showError(error);
    }

    public TrailingStopOrderErrorConsumer(TrailingStopOrderPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
