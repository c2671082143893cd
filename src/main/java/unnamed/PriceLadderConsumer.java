package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Passes the best level of the live cash ladder to the position presenter.
 */
public final class PriceLadderConsumer implements Consumer<Object> {
    public final PerpetualPositionInteractor interactor;

    public PriceLadderConsumer(PerpetualPositionInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object obj) {
        interactor.view.onOrderQuote((OrderQuote) obj);
    }
}
