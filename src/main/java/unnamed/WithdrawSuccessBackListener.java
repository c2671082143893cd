/*
 * Makes a click act like the back button on the fiat withdraw success screen by calling the
 * activity's onBackPressed.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.wallet.accountdetail.withdraw.fiat.WithdrawFiatSuccessActivity;

public final class WithdrawSuccessBackListener implements View.OnClickListener {
    public final WithdrawFiatSuccessActivity activity;
    public WithdrawSuccessBackListener(WithdrawFiatSuccessActivity activity) {this.activity = activity;}

    @Override public final void onClick(View view) { activity.onBackPressed(); }
}
