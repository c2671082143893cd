package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Each update of the perpetual index channel carries the product with its new mark price and
 * funding rate.
 */
public final class PerpetualIndexConsumer implements Consumer<Object> {
    public final PerpetualPositionInteractor interactor;

    public PerpetualIndexConsumer(PerpetualPositionInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        interactor.view.onProductUpdated((Product) obj);
    }
}
