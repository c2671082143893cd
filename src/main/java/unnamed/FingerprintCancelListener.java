/*
 * Handles cancellation of a fingerprint signal by closing the dialog that owns it.
 */
package unnamed;

import mobi.gartator.ui.dialog.fingerprint.FingerprintDialog;

public final class FingerprintCancelListener implements androidx.core.os.CancellationSignal.OnCancelListener {

    public final FingerprintDialog dialog;

    public FingerprintCancelListener(FingerprintDialog dialog) {
        this.dialog = dialog;
    }

    @Override public final void onCancel() {
        // Clears the dialog's cancelHandler reference before dismissing the dialog.
        dialog.cancelHandler = null;
        dialog.dismiss();
    }
}
