package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Shows every product of the page, once the loader has picked the user's currency.
 */
public final class AllProductsConsumer implements Consumer<Object> {
    public final MarketInteractor interactor;

    public AllProductsConsumer(MarketInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        if (interactor.selectedCurrency != null) interactor.view.showFilteredItems((java.util.List<Product>) obj);
    }
}
