/*
 * On click, asks for confirmation before a bank account is removed. The confirm dialog is built
 * once and cached on the adapter. Each click then binds a new positive listener to the clicked
 * view and shows the dialog if it is not already added.
 */
package unnamed;

import android.view.View;

import com.gartator.liquid.R;

import mobi.gartator.ui.dialog.confirm.ConfirmDialog;

public final class RemoveAccountClickListener implements View.OnClickListener {
    public final BankListAdapter presenter;

    public RemoveAccountClickListener(final BankListAdapter presenter1) {
        presenter = presenter1;
    }

    @Override
    public void onClick(final View view) {
        // Built only on the first click; later clicks reuse the cached dialog and its texts.
        if (presenter.confirmDialog == null) {
            final ConfirmDialog.Options options = new ConfirmDialog.Options();
            options.title = presenter.host.getResources().getString(
                    R.string.confirmation_manage_account_header_remove_bank_account);
            options.message = presenter.host.getResources().getString(
                    R.string.confirmation_manage_account_content_remove_bank_account);
            options.negativeText = presenter.host.getResources().getString(
                    R.string.confirmation_manage_account_button_no_go_back);
            final ConfirmDialog dialog = new ConfirmDialog();
            dialog.options = options;
            // Cancelability comes from the default Options value, since nothing here changes it.
            dialog .setCancelable(options.cancelable);
            dialog.options.cancelListener = options.cancelListener;
            presenter.confirmDialog = dialog;
        }

        // Replaced on every click, so confirming acts on the most recently clicked row.
        final BankDeleteListener positiveListener = new BankDeleteListener(presenter, view);
        presenter.confirmDialog.options.positiveListener = positiveListener;
        // Requires the adapter's host to be a FragmentHost, or the cast fails.
        AppUtils.showDialogIfNotAdded(presenter.confirmDialog,
                                      ((FragmentHost) presenter.host).getSupportFragmentManager());
    }
}
