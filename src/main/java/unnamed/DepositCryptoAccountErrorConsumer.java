/*
 * Rx error consumer that passes the thrown error to the interactor's view, cast to
 * TransactionView, as a fetch error.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class DepositCryptoAccountErrorConsumer implements Consumer {
    public final DepositCryptoInteractor presenter;

    @Override
    public final void accept(Object obj) {
        BaseInteractor presenter = this.presenter;
        ((TransactionView) presenter.view).showFetchError((Throwable) obj);
    }

    public DepositCryptoAccountErrorConsumer(DepositCryptoInteractor errorPresenter) {
        this.presenter = errorPresenter;
    }
}
