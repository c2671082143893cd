/*
 * Takes a crypto deposit account, loaded or newly created, as WithdrawInfo and hands it to the
 * interactor's view as an order summary. DepositCryptoInteractor subscribes it in both
 * fetchAddress and initAddress.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class DepositAddressConsumer implements Consumer {
    public final DepositCryptoInteractor presenter;

    public DepositAddressConsumer(DepositCryptoInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        BaseInteractor basePresenter = presenter;
        WithdrawInfo it = (WithdrawInfo) o;
        // The presenter's view must be a TransactionView; anything else throws ClassCastException.
        TransactionView view = (TransactionView) basePresenter.view;
        view.showOrderSummary(it);
    }
}
