/*
 * Passes a close-all result to the presenter's view as the list of positions to show.
 */
package unnamed;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * The positions closed by "close all" (PUT trades/close_all).
 */
public final class PositionsSuccessConsumer implements Consumer<Object> {
    public final PositionPresenter presenter;

    public PositionsSuccessConsumer(PositionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        // Any result that is not a List fails at this cast.
        presenter.view.showOrders((List<Position>) obj);
    }
}
