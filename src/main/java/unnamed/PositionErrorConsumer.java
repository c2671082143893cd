/*
 * Forwards each error it receives to showFetchError on the presenter's view.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class PositionErrorConsumer implements Consumer<Throwable> {
    public final PositionPresenter presenter;
    public PositionErrorConsumer(PositionPresenter presenter) {this.presenter = presenter;}

    @Override public final void accept(Throwable throwable) { presenter.view.showFetchError(throwable); }
}
