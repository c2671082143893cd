package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A failed claim (PUT trades/{id}/claim), reported to the position detail sheet (FlowView) or the
 * dashboard's position list (DashboardPositionContract).
 */
public final class ClaimPositionErrorConsumer implements Consumer<Object> {
    public final BaseInteractor<?, ?> interactor;

    public ClaimPositionErrorConsumer(BaseInteractor<?, ?> interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Object error) {
        Object view = interactor.view;
        if (view instanceof FlowView) {
            ((FlowView) view).onClaimError((Throwable) error);
        } else if (view instanceof DashboardPositionContract) {
            ((DashboardPositionContract) view).showSubmitError((Throwable) error);
        }
    }
}
