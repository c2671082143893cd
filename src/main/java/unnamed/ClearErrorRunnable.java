/*
 * Runnable tied to a withdraw activity; when run, it clears the presenter's pending withdrawal and
 * the view's inputs, and does nothing while the activity has no presenter.
 */
package unnamed;

import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.WithdrawCryptoActivity;

public final class ClearErrorRunnable implements Runnable {
    public final WithdrawCryptoActivity activity;

    public ClearErrorRunnable(WithdrawCryptoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CryptoWithdrawPresenter presenter = this.activity.presenter;
        if (presenter != null) {
            presenter.withdrawal = null;
            presenter.view.clearInputs();
        }
    }
}
