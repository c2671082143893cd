package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A failed product reload runs the countdown again with the product already shown, which retries
 * the reload while retries are left.
 */
public final class ProductReloadErrorConsumer implements Consumer<Object> {
    public final PerpetualPositionInteractor interactor;
    public final Product product;

    public ProductReloadErrorConsumer(PerpetualPositionInteractor interactor, Product product) {
        this.interactor = interactor;
        this.product = product;
    }

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
        interactor.view.onCountdownRefresh(product);
    }
}
