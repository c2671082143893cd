package unnamed;

import io.reactivex.functions.Action;

/**
 * Ends a chart request: the finished subscription is released from the presenter.
 */
public final class ChartCompleteAction implements Action {
    public final DebouncedChartPresenter presenter;

    public ChartCompleteAction(DebouncedChartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.disposeSubscription(presenter.chartSubscription);
        presenter.chartSubscription = null;
    }
}
