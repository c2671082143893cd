/*
 * Passes each PusherInfo emitted by a stream to the order presenter's view through showPusherInfo.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class PresenterResultConsumer2 implements Consumer {
    public final OrderPresenter presenter;

    public PresenterResultConsumer2(OrderPresenter orderPresenter) {
        this.presenter = orderPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // Any item that is not a PusherInfo fails this cast.
        PusherInfo pusherInfo = (PusherInfo) obj;
        ((OrderScreenView) this.presenter.view).showPusherInfo(pusherInfo);
    }
}
