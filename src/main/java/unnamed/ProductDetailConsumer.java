package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Hands the loaded order book of the product to the ladder presenter.
 */
public final class ProductDetailConsumer implements Consumer<Object> {
    public final LadderInteractor interactor;

    public ProductDetailConsumer(LadderInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        interactor.view.onOrderBookUpdated((PriceLevelsConfig) obj);
    }
}
