package unnamed;

import io.reactivex.functions.Action;

/**
 * After a list load, the list stops showing that it is refreshing.
 */
public final class FilteredProductsFollowUp implements Action {
    public final MarketInteractor interactor;

    public FilteredProductsFollowUp(MarketInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void run() {
        interactor.view.onRefreshComplete();
    }
}
