package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The currency details of the deposit account reach the presenter.
 */
public final class OrderDetailConsumer implements Consumer<Currency> {
    public final DepositCryptoInteractor interactor;

    public OrderDetailConsumer(DepositCryptoInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Currency value) {
        if (interactor.view != null) {
            interactor.view.showDeposit(value);
        }
    }
}
