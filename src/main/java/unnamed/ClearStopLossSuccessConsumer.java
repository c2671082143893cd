package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The position after its stop loss was cleared (DELETE trades/{id}/stop_loss).
 */
public final class ClearStopLossSuccessConsumer implements Consumer<Object> {
    public final PerpetualPositionInteractor interactor;

    public ClearStopLossSuccessConsumer(PerpetualPositionInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        interactor.view.onPositionUpdated((Position) obj);
    }
}
