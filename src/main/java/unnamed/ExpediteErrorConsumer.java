/*
 * Error consumer of the fiat deposit request: passes the failure to the interactor's view through
 * showLoadError, and drops it while the view is null.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The deposit request failed.
 */
public final class ExpediteErrorConsumer implements Consumer<Throwable> {
    public final DepositFiatInteractor interactor;

    public ExpediteErrorConsumer(DepositFiatInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Throwable value) {
        if (interactor.view != null) {
            interactor.view.showLoadError(value);
        }
    }
}
