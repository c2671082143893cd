/*
 * Rx error consumer that casts each item to Throwable and shows it on the interactor's view. That
 * view must be an ErrorView or the cast throws.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorReporter implements Consumer {

    public final DepositCryptoInteractor presenter;

    public ErrorReporter(DepositCryptoInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object item) {
        BaseInteractor presenter = this.presenter;
        Throwable e = (Throwable) item;
        ((ErrorView) presenter.view).showError(e);
    }
}
