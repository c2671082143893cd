package unnamed;

import io.reactivex.functions.Action;

/**
 * The market list has loaded: the list stops showing that it is refreshing.
 */
public final class MarketCompletionAction implements Action {
    public final MarketInteractor interactor;

    public MarketCompletionAction(MarketInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void run() {
        interactor.view.onRefreshComplete();
    }
}
