package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Reports that the product's order book could not be loaded.
 */
public final class ProductErrorConsumer implements Consumer<Object> {
    public final LadderInteractor interactor;

    public ProductErrorConsumer(LadderInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        Throwable error = (Throwable) obj;
        error.printStackTrace();
        interactor.view.onError(error.getMessage());
    }
}
