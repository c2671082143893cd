/*
 * Rx error consumer that casts the presenter to BaseInteractor and shows the received Throwable
 * through its FlowView's showError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class FlowErrorConsumer implements Consumer {
    public final FlowPresenter target;

    @Override
    public final void accept(Object obj) {
        ((FlowView) ((BaseInteractor) this.target).view).showError((Throwable) obj);
    }

    public FlowErrorConsumer(FlowPresenter flowPresenter) {
        this.target = flowPresenter;
    }
}
