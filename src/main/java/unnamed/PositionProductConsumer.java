/*
 * RxJava consumer that casts each received item to Product and shows it through the view of the
 * PerpetualPositionInteractor it was built with.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class PositionProductConsumer implements Consumer {
    public final PerpetualPositionInteractor presenter;

    @Override
    public final void accept(Object item) {
        presenter.view.showProduct((Product) item);
    }

    public PositionProductConsumer(PerpetualPositionInteractor perpetualPositionInteractor) {
        super();
        presenter = perpetualPositionInteractor;
    }
}
