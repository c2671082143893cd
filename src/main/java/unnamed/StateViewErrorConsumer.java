/*
 * Rx error consumer that casts the presenter's view to StateView and hands each received Throwable
 * to its showError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class StateViewErrorConsumer implements Consumer {
    public final StatePresenter presenter;

    @Override
    public final void accept(Object obj) {
        ((StateView) this.presenter.view).showError((Throwable) obj);
    }

    public StateViewErrorConsumer(StatePresenter statePresenter) {
        this.presenter = statePresenter;
    }
}
