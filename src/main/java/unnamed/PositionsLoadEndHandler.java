package unnamed;

import io.reactivex.functions.Action;

/**
 * Clears the position history interactor's busy mark when a page request ends, however it ends.
 */
public final class PositionsLoadEndHandler implements Action {
    public final TextPresenter interactor;

    public PositionsLoadEndHandler(TextPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public void run() {
        interactor.loading = false;
    }
}
