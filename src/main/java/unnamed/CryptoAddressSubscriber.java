package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The currency of the new address is known: its network label is shown.
 */
public final class CryptoAddressSubscriber implements Consumer<Currency> {
    public final DepositPresenter interactor;

    public CryptoAddressSubscriber(DepositPresenter interactor) {
        this.interactor = interactor;
    }

    @Override
    public void accept(Currency currency) {
        if (interactor.view != null) {
            interactor.view.onFeeError(currency);
        }
    }
}
