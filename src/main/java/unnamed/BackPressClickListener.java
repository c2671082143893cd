/*
 * Click listener that makes a view act as the back control of a BiometricSetupActivity by
 * forwarding every click to its onBackPressed.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.biometric.BiometricSetupActivity;

public final class BackPressClickListener implements View.OnClickListener {

    public final BiometricSetupActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BackPressClickListener(BiometricSetupActivity biometricSetupActivity) {
        this.activity = biometricSetupActivity;
    }
}
