package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A claimed position (PUT trades/{id}/claim): the position detail sheet closes (FlowView,
 * PerpetualPositionPresenter), or the dashboard's position list updates the row (DashboardPositionContract,
 * DashboardPositionPresenter).
 */
public final class ClaimPositionSuccessConsumer implements Consumer<Object> {
    public final BaseInteractor<?, ?> interactor;

    public ClaimPositionSuccessConsumer(BaseInteractor<?, ?> interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object claimed) {
        Object view = interactor.view;
        if (view instanceof FlowView) {
            ((FlowView) view).onPositionReady();
        } else if (view instanceof DashboardPositionContract) {
            ((DashboardPositionContract) view).showSuccess((Position) claimed);
        }
    }
}
