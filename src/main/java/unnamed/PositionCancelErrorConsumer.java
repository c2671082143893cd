package unnamed;

import io.reactivex.functions.Consumer;

public final class PositionCancelErrorConsumer implements Consumer<Throwable> {

    public final PositionPresenter view;

    public PositionCancelErrorConsumer(PositionPresenter view) {
        this.view = view;
    }

    @Override
    public void accept(Throwable throwable) {
        // The view must be a DashboardPositionContract. Cancellation errors are shown there.
        BaseInteractor presenter = this.view;
        ((DashboardPositionContract) presenter.view).showCancelError(throwable);
    }
}
