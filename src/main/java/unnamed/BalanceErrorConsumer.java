/*
 * Error callback that hands a Throwable to the view of the given SearchPresenter through
 * showError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class BalanceErrorConsumer implements Consumer {

    public final SearchPresenter presenter;

    public BalanceErrorConsumer(SearchPresenter p) {
        presenter = p;
    }

    /**
     * Shows the error on the view, which must implement PresenterViewB.
     */
    @Override
    public final void accept(Object throwable) {
        BaseInteractor searchPresenter = presenter;
        // The argument must be a Throwable; anything else throws ClassCastException.
        Throwable p = (Throwable) throwable;
        ((PresenterViewB)searchPresenter.view).showError(p);
    }

}
