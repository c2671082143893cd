/*
 * Rx consumer that casts each item to Throwable and hands it to the deposit interactor's view as a
 * fetch error.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorRelay implements Consumer {
    public final DepositCryptoInteractor presenter;

    public ErrorRelay(DepositCryptoInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        presenter.view.showFetchError((Throwable) obj);
    }
}
