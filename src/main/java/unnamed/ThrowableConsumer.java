/*
 * Error consumer that shows a Throwable on the BalancesInteractor's view; a view other than
 * BalancesView or a non-Throwable value fails the casts with ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer implements Consumer {
    public final BalancesInteractor presenter;

    @Override
    public final void accept(Object value) {
        BaseInteractor owner = presenter;
        Throwable error = (Throwable) value;
        ((BalancesView) owner.view).showError(error);
    }

    public ThrowableConsumer(BalancesInteractor presenter) {
        super();
        this.presenter = presenter;
    }
}
