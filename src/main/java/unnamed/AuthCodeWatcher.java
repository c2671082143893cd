/*
 * Enables the withdraw screen's confirm button while its auth code input holds at least one
 * character, and disables it again once the input is emptied.
 */
package unnamed;

import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.WithdrawCryptoActivity;

public class AuthCodeWatcher extends SimpleTextWatcher {

    public final WithdrawCryptoActivity activity;

    public AuthCodeWatcher(WithdrawCryptoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.confirmBtn.setEnabled(activity.authCodeValueInput.length() > 0);
    }
}
