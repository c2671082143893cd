package unnamed;

import io.reactivex.functions.Consumer;

public final class DashboardPositionConsumer implements Consumer {
    public final PositionPresenter presenter;

    public DashboardPositionConsumer(PositionPresenter positionPresenter) {
        this.presenter = positionPresenter;
    }

    /**
     * Shows the emitted position through the presenter's view, which must be a DashboardPositionContract.
     */
    @Override
    public final void accept(Object obj) {
        Position position = (Position) obj;
        this.presenter.view.showOrder(position);
    }
}
