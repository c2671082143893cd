/*
 * Reacts to the stored fingerprint-unlock flag for the passcode screen: the presenter is reached
 * through model.view, and the static fingerprint check is also used by
 * BiometricSetupPresenter.FingerprintHelper.
 */
package unnamed;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import io.reactivex.functions.Consumer;

/**
 * With fingerprint unlock turned on, offers it at once; if the fingerprints were removed in the
 * system settings meanwhile, says so instead.
 */
public final class BiometricStateHandler implements Consumer<Boolean> {

    public final PasscodeModel model;

    public BiometricStateHandler(PasscodeModel model) {
        this.model = model;
    }

    @Override
    public final void accept(Boolean enabled) {
        PasscodeInputModel presenter = model.view;
        // A null or false flag, or no attached presenter or screen, ends here; Boolean.TRUE.equals
        // treats a null flag as off.
        if (presenter == null || presenter.view == null || !Boolean.TRUE.equals(enabled)) {
            return;
        }
        if (hasEnrolledFingerprints(presenter.context)) {
            presenter.view.showFingerprintButton();
            presenter.view.showFingerprintDialog();
        } else {
            presenter.view.showBiometricError();
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean hasEnrolledFingerprints(Context context) {
        // The fingerprint APIs exist only from Android M onward, so older devices and a null
        // context report no enrolled fingerprints.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }
}
