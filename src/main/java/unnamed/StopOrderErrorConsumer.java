package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Reports a stop order that could not be built (its trading config failed to load).
 */
public final class StopOrderErrorConsumer implements Consumer<Object> {
    public final StopOrderPresenter presenter;

    public StopOrderErrorConsumer(StopOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        Throwable error = (Throwable) obj;
        error.printStackTrace();
        presenter.view.showError(error);
    }
}
