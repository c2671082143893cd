/*
 * Answers an info request from a transaction request detail dialog by collapsing that dialog and
 * then opening an info dialog with fixed inter-exchange label and content text.
 */
package unnamed;

import com.gartator.liquid.R;

import mobi.gartator.ui.wallet.accountdetail.request.TransactionRequestDetailDialog;

public final class ExchangeInfoListener implements DialogCallbacks.Callback {
	public final TransactionRequestDetailDialog dialog;

	public ExchangeInfoListener(TransactionRequestDetailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onInfoRequested() {
		TransactionRequestDetailDialog dialog = this.dialog;
		// The detail dialog is collapsed or dismissed first, so the info dialog is not stacked
		// over it.
		dialog.collapseOrDismiss();
		ParcelableRecord.Builder builder = new ParcelableRecord.Builder();
		// The label string fills the record's id slot and the content string fills its name slot;
		// InfoDialogFragment reads them from there.
		builder.setId(dialog.getString(R.string.deposit_withdraw_currency_inter_exchange_label_info));
		builder.setName(dialog.getString(R.string.deposit_withdraw_currency_inter_exchange_content_info));
		AppUtils.showDialogIfNotAdded(
				InfoDialogFragment.newInstance(new ParcelableRecord(builder), dialog),
				dialog.getFragmentManager());
	}
}
