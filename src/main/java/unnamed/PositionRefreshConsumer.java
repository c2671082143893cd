/*
 * Consumer that ignores the emitted value and tells the interactor's view, cast to FlowView, that
 * a position was updated. A view of another type fails the cast.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class PositionRefreshConsumer implements Consumer {
    public final PerpetualPositionInteractor presenter;

    public PositionRefreshConsumer(PerpetualPositionInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        BaseInteractor holder = this.presenter;
        ((FlowView) holder.view).onPositionUpdated();
    }
}
