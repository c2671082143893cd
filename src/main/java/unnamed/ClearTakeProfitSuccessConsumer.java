package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The position after its take profit was cleared (DELETE trades/{id}/take_profit).
 */
public final class ClearTakeProfitSuccessConsumer implements Consumer<Object> {
    public final PerpetualPositionInteractor interactor;

    public ClearTakeProfitSuccessConsumer(PerpetualPositionInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        interactor.view.onPositionUpdated((Position) obj);
    }
}
