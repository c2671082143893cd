package unnamed;

import mobi.gartator.ui.dialog.fingerprint.FingerprintDialog;

public final class FingerprintCancelListener implements f9.a {

    public final FingerprintDialog dialog;

    public FingerprintCancelListener(FingerprintDialog dialog) {
        this.dialog = dialog;
    }

    @Override public final void a() {
        // Handler is cleared before dismissing, so the closed dialog keeps no handler.
        dialog.cancelHandler = null;
        dialog.dismiss();
    }
}
