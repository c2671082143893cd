package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Shows every product of the page.
 */
public final class AllProductsConsumer implements Consumer<Object> {
    public final MarketInteractor interactor;

    public AllProductsConsumer(MarketInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        ((MarketFilterPresenterContract) interactor.view).showFilteredItems((java.util.List<Product>) obj);
    }
}
