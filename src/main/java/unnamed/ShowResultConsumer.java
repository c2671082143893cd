/*
 * Consumer that casts each emitted item to WithdrawInfo and passes it to the deposit interactor's
 * view as an order detail.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ShowResultConsumer implements Consumer {

    public final DepositCryptoInteractor presenter;

    public ShowResultConsumer(DepositCryptoInteractor presenter) {
        this.presenter = presenter;
    }

    @Override public final void accept(Object object) {
        presenter.view.showOrderDetail((WithdrawInfo) object);
    }
}
