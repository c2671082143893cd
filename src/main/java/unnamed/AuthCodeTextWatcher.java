/*
 * Keeps the withdraw screen's confirm button enabled only while the auth code input holds at least
 * one character, re-checked on every text change.
 */
package unnamed;

import mobi.gartator.ui.wallet.accountdetail.withdraw.fiat.WithdrawFiatActivity;

public class AuthCodeTextWatcher extends SimpleTextWatcher {

  public final WithdrawFiatActivity activity;

  public AuthCodeTextWatcher(WithdrawFiatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    activity.confirmBtn.setEnabled(activity.authCodeValueInput.length() > 0);
  }
}
