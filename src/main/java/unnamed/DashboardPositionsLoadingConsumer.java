package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Sets the owner's view loading state from each Boolean emitted; the view must be a DashboardPositionContract.
 */
public final class DashboardPositionsLoadingConsumer implements Consumer {
    public final PositionPresenter owner;

    @Override
    public final void accept(Object obj) {
        owner.view.setLoading((Boolean) obj);
    }

    public DashboardPositionsLoadingConsumer(PositionPresenter owner) {
        this.owner = owner;
    }
}
