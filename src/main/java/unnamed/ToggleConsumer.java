/*
 * Consumer that passes each emitted Boolean to setCloseEnabled on the presenter's view, cast to
 * PositionCloseView.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ToggleConsumer implements Consumer {
    public final OrderRepositoryImpl presenter;

    public ToggleConsumer(OrderRepositoryImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        BaseInteractor holder = this.presenter;
        ((PositionCloseView) holder.view).setCloseEnabled((Boolean) obj);
    }
}
