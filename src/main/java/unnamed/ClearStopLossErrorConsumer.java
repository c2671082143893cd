/*
 * Error callback for the stop loss clear request: the error is cast to Throwable and passed to the
 * interactor's view as a position update error.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Reports a failed stop loss clear.
 */
public final class ClearStopLossErrorConsumer implements Consumer<Object> {
    public final PerpetualPositionInteractor interactor;

    public ClearStopLossErrorConsumer(PerpetualPositionInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        interactor.view.onPositionUpdateError((Throwable) obj);
    }
}
