package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Reports that the products of the currency could not be listed.
 */
public final class FilteredProductsErrorConsumer implements Consumer<Object> {
    public final MarketInteractor interactor;

    public FilteredProductsErrorConsumer(MarketInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        interactor.view.onLoadError((Throwable) obj);
    }
}
