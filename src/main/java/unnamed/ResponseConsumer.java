/*
 * Casts each received item to CryptoAddress and delivers it through onWithdrawLoaded on the
 * deposit presenter's view.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ResponseConsumer implements Consumer {
    public final DepositPresenter presenter;

    public ResponseConsumer(DepositPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        CryptoAddress address = (CryptoAddress) o;
        presenter.view.onWithdrawLoaded(address);
    }
}
