package unnamed;

import io.reactivex.functions.Action;

/**
 * The product request has ended: it is no longer the current one.
 */
public final class AllProductsAction implements Action {
    public final MarketInteractor interactor;

    public AllProductsAction(MarketInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void run() {
        interactor.currentDisposable = null;
    }
}
