package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A failed candle load: the chart shows the error.
 */
public final class ChartErrorConsumer implements Consumer<Throwable> {
    public final OrderPresenter presenter;

    public ChartErrorConsumer(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        presenter.view.onLoadFailed(throwable);
    }
}
