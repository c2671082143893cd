/*
 * A click listener that finishes the withdrawal confirmation activity it was given, closing that
 * screen when the bound view is tapped.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.wallet.accountdetail.withdraw.WithdrawConfirmActivity;

public final class WithdrawCloseListener implements android.view.View.OnClickListener {
	public final WithdrawConfirmActivity activity;

	@Override
	public final void onClick(View view) {
		activity.finish();
	}

	public WithdrawCloseListener(WithdrawConfirmActivity withdrawConfirmActivity) {
		activity = withdrawConfirmActivity;
	}
}
