/*
 * Copy callback for the transaction request detail dialog that puts the bound transaction's hash
 * on the clipboard, using the dialog's context.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import mobi.gartator.ui.wallet.accountdetail.request.TransactionRequestDetailDialog;

public final class TransactionHashCopier implements DialogCallbacks.OnCopyListener {
    public final TransactionRequestDetailDialog dialog;
    public final Transaction transaction;

    public TransactionHashCopier(TransactionRequestDetailDialog transactionRequestDetailDialog, Transaction transaction) {
        this.dialog = transactionRequestDetailDialog;
        this.transaction = transaction;
    }

    @Override
    public final void onCopy() {
        Fragment fragment = this.dialog;
        // Fragment.getContext returns null while the dialog is not attached.
        FormatUtils.copyToClipboard(fragment.getContext(), this.transaction.transactionHash);
    }
}
