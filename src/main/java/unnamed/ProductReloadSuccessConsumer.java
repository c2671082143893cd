/*
 * Passes each reloaded Product to the perpetual position interactor's view through
 * onProductReloaded; a value that is not a Product makes the cast throw.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The reloaded product restarts the settlement countdown.
 */
public final class ProductReloadSuccessConsumer implements Consumer<Object> {
    public final PerpetualPositionInteractor interactor;

    public ProductReloadSuccessConsumer(PerpetualPositionInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        interactor.view.onProductReloaded((Product) obj);
    }
}
