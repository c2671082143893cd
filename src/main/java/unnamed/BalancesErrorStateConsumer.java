/*
 * Error handler for a balances request: whatever the throwable, it puts the interactor's view into
 * its error state, and that view must be a TransactionsView for the cast to hold.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class BalancesErrorStateConsumer implements Consumer {
    public final BalancesInteractor presenter;

    @Override
    public final void accept(Object o) {
        BaseInteractor presenter = this.presenter;
        Throwable error = (Throwable) o;
        ((TransactionsView) presenter.view).showErrorState();
    }

    public BalancesErrorStateConsumer(BalancesInteractor presenter) {
        this.presenter = presenter;
    }
}
