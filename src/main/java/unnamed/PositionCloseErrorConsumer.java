/*
 * Rx error consumer that forwards the received Throwable to the presenter's PositionCloseView
 * through showCloseError, reading the view field straight from the presenter.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class PositionCloseErrorConsumer implements Consumer {
    public final PositionClosePresenter target;

    @Override
    public final void accept(Object obj) {
        ((PositionCloseView) this.target.view).showCloseError((Throwable) obj);
    }

    public PositionCloseErrorConsumer(PositionClosePresenter positionClosePresenter) {
        this.target = positionClosePresenter;
    }
}
