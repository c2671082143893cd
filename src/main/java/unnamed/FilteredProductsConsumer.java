package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Shows the products of the chosen quoted currency.
 */
public final class FilteredProductsConsumer implements Consumer<Object> {
    public final MarketInteractor interactor;

    public FilteredProductsConsumer(MarketInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        ((MarketFilterPresenterContract) interactor.view).showFilteredItems((java.util.List<Product>) obj);
    }
}
