package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Reports a limit order that could not be built (its trading config failed to load).
 */
public final class PlaceOrderErrorConsumer implements Consumer<Object> {
    public final PriceDistancePresenter presenter;

    public PlaceOrderErrorConsumer(PriceDistancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        Throwable error = (Throwable) obj;
        error.printStackTrace();
        presenter.view.showError(error);
    }
}
