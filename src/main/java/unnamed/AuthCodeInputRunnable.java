package unnamed;

import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.WithdrawCryptoActivity;

/**
 * Puts the focus and the number keyboard on the auth code field of the confirm page.
 */
public final class AuthCodeInputRunnable implements Runnable {
    public final WithdrawCryptoActivity activity;

    public AuthCodeInputRunnable(WithdrawCryptoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.authCodeValueInput.requestFocus();
        activity.numberKeyboard.showForEditText(activity.authCodeValueInput);
    }
}
