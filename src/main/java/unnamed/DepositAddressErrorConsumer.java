/*
 * Rx error handler that passes any throwable to the interactor's view as a submit error.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class DepositAddressErrorConsumer implements Consumer<Throwable> {
    public final DepositCryptoInteractor presenter;

    public DepositAddressErrorConsumer(DepositCryptoInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        presenter.view.showSubmitError(throwable);
    }
}
