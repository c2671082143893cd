/*
 * Dialog listener that, when the copy action fires, copies the withdrawal request's address to the
 * clipboard using the dialog's context.
 */
package unnamed;

import mobi.gartator.ui.wallet.accountdetail.request.TransactionRequestDetailDialog;

public final class TransactionRequestCopyAction implements DialogCallbacks.Listener {
    public final TransactionRequestDetailDialog dialog;
    public final Withdrawal request;

    public TransactionRequestCopyAction(TransactionRequestDetailDialog dialog, Withdrawal request) {
        this.dialog = dialog;
        this.request = request;
    }

    @Override
    public final void copyAddress() {
        // The context is taken from the dialog at the moment of the copy.
        FormatUtils.copyToClipboard(this.dialog.getContext(), this.request.address);
    }
}
