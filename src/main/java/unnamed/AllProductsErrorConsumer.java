/*
 * Error consumer for product loading: it casts the emitted object to Throwable and passes it to
 * the market view's onLoadError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Reports that the products could not be listed.
 */
public final class AllProductsErrorConsumer implements Consumer<Object> {
    public final MarketInteractor interactor;

    public AllProductsErrorConsumer(MarketInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        // The view must be non-null here; a null view throws NullPointerException inside the error
        // path.
        interactor.view.onLoadError((Throwable) obj);
    }
}
