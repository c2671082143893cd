/*
 * A click listener that closes the edit-bank activity it was built with by calling finish on it.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.mybank.editbank.EditBankActivity;

public final class EditBankCloseListener implements android.view.View.OnClickListener {
	public final EditBankActivity activity;

	@Override
	public final void onClick(View view) {
		activity.finish();
	}

	public EditBankCloseListener(EditBankActivity editBankActivity) {
		activity = editBankActivity;
	}
}
