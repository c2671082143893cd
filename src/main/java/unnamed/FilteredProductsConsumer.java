package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Shows the products of the chosen quoted currency, once the loader has picked the user's currency.
 */
public final class FilteredProductsConsumer implements Consumer<Object> {
    public final MarketInteractor interactor;

    public FilteredProductsConsumer(MarketInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        if (interactor.selectedCurrency != null) interactor.view.showFilteredItems((java.util.List<Product>) obj);
    }
}
