package unnamed;

import android.view.View;

import mobi.gartator.ui.biometric.BiometricSetupActivity;

/**
 * "Yes" on the skip-biometrics confirmation: leaves the setup.
 */
public final class CancelConfirmListener implements View.OnClickListener {

    public final BiometricSetupActivity activity;

    public CancelConfirmListener(BiometricSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showProgress();
    }
}
