/*
 * Rx error consumer that casts the presenter to BaseInteractor and hands the received Throwable to
 * its StateView's showError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class StateErrorConsumer implements Consumer {
    public final StatePresenter target;

    @Override
    public final void accept(Object obj) {
        ((StateView) ((BaseInteractor) this.target).view).showError((Throwable) obj);
    }

    public StateErrorConsumer(StatePresenter statePresenter) {
        this.target = statePresenter;
    }
}
