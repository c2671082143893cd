/*
 * Passes each loaded order record to the interactor's current view, cast to PerpetualPositionView,
 * through onOrderLoaded.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class OrderEventHandler implements Consumer<OrderRecord> {
    public final PerpetualPositionInteractor interactor;

    public OrderEventHandler(PerpetualPositionInteractor interactor)
    {
        this.interactor = interactor;
    }

    @Override
    public void accept(OrderRecord it)
    {
        ((PerpetualPositionView) interactor.view).onOrderLoaded(it);
    }
}
