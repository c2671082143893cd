package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The overlay settings could not be read: the chart is reset without them.
 */
public final class TradesErrorConsumer implements Consumer<Throwable> {
    public final OrderPresenter presenter;

    public TradesErrorConsumer(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        presenter.view.onComplete(throwable);
    }
}
