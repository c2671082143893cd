package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A failed refresh of the crypto account reaches the presenter.
 */
public final class OrderUpdateErrorConsumer implements Consumer<Throwable> {
    public final DepositCryptoInteractor interactor;

    public OrderUpdateErrorConsumer(DepositCryptoInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Throwable value) {
        if (interactor.view != null) {
            interactor.view.showTransactionError(value);
        }
    }
}
