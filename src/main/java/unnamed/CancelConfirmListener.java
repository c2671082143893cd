/*
 * Positive-button callback for the skip confirmation on BiometricSetupActivity; a click calls only
 * the activity's showProgress.
 */
package unnamed;

import mobi.gartator.ui.biometric.BiometricSetupActivity;
import mobi.gartator.ui.dialog.confirm.ConfirmDialog;

/**
 * "Yes" on the skip-biometrics confirmation: leaves the setup.
 */
public final class CancelConfirmListener implements ConfirmDialog.PositiveCallback {

    public final BiometricSetupActivity activity;

    public CancelConfirmListener(BiometricSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositiveClick() {
        activity.showProgress();
    }
}
