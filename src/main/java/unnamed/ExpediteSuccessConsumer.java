/*
 * Success consumer of the fiat deposit request: passes the returned FundInfoResponse to the
 * interactor's view through showPosition, and drops it while the view is null.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The deposit request is created.
 */
public final class ExpediteSuccessConsumer implements Consumer<FundInfoResponse> {
    public final DepositFiatInteractor interactor;

    public ExpediteSuccessConsumer(DepositFiatInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(FundInfoResponse value) {
        if (interactor.view != null) {
            interactor.view.showPosition(value);
        }
    }
}
