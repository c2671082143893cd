/*
 * Positive-button callback for a ConfirmDialog shown from WithdrawCryptoActivity. Pressing the
 * button calls IntentNavigator.openAccountVerification with that activity.
 */
package unnamed;

import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.WithdrawCryptoActivity;

/**
 * "Verify account" on the pending-status notice opens the account verification.
 */
public final class VerifyAccountClickListener implements ConfirmDialog.PositiveCallback {
    /**
     * The screen that showed the dialog, from which the navigation starts.
     */
    public final WithdrawCryptoActivity activity;

    public VerifyAccountClickListener(WithdrawCryptoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        IntentNavigator.openAccountVerification(activity);
    }
}
