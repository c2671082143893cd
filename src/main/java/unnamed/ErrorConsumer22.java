package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Passes a Throwable to the presenter's view, which must be an ErrorView.
 */
public final class ErrorConsumer22 implements Consumer {
    public final DepositCryptoInteractor presenter;

    @Override
    public final void accept(Object obj) {
        BaseInteractor presenter = this.presenter;
        ((TransactionView) presenter.view).showFetchError((Throwable) obj);
    }

    public ErrorConsumer22(DepositCryptoInteractor errorPresenter) {
        this.presenter = errorPresenter;
    }
}
