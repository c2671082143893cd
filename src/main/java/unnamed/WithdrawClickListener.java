/*
 * Click handler that passes every click on its view to the withdraw activity's back handling.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.WithdrawCryptoActivity;

public final class WithdrawClickListener implements View.OnClickListener {

	public final WithdrawCryptoActivity activity;

	public WithdrawClickListener(WithdrawCryptoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.handleBack();
	}
}
