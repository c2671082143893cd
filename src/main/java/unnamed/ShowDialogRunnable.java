/*
 * When run, shows the memo type dialog on the withdraw activity's support fragment manager through
 * AppUtils.showDialogIfNotAdded.
 */
package unnamed;

import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.WithdrawCryptoActivity;

public final class ShowDialogRunnable
implements Runnable {
    public final MemoTypeDialog dialog;
    public final WithdrawCryptoActivity activity;

    @Override
    public final void run() {
        AppUtils.showDialogIfNotAdded(this.dialog, this.activity.getSupportFragmentManager());
    }

    public ShowDialogRunnable(WithdrawCryptoActivity withdrawCryptoActivity, MemoTypeDialog memoTypeDialog) {
        this.activity = withdrawCryptoActivity;
        this.dialog = memoTypeDialog;
    }
}
