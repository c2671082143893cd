package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Shows why an order was refused on the order preview.
 */
public final class SubmitOrderError implements Consumer<Object> {
    public final OrderSubmitPresenter presenter;

    public SubmitOrderError(OrderSubmitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        Throwable error = (Throwable) obj;
        error.printStackTrace();
        presenter.output.showLoadError(error);
    }
}
