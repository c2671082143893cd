/*
 * Completion callback for an Rx chain that hides the progress indicator on the view of the
 * interactor it holds.
 */
package unnamed;

import io.reactivex.functions.Action;

public final class CompletionAction implements Action {
    public final DepositCryptoInteractor presenter;

    public CompletionAction(DepositCryptoInteractor errorPresenter) {
        this.presenter = errorPresenter;
    }

    @Override
    public final void run() {
        this.presenter.view.hideProgress();
    }
}
