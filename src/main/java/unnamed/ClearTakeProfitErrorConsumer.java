/*
 * Error callback for the take profit clear request: the error is cast to Throwable and passed to
 * the interactor's view as a position update error.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Reports a failed take profit clear.
 */
public final class ClearTakeProfitErrorConsumer implements Consumer<Object> {
    public final PerpetualPositionInteractor interactor;

    public ClearTakeProfitErrorConsumer(PerpetualPositionInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        interactor.view.onPositionUpdateError((Throwable) obj);
    }
}
