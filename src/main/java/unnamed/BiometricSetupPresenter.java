package unnamed;

import android.content.Context;

import mobi.gartator.ui.base.BasePresenter;

/**
 * Fingerprint setup: with no fingerprint enrolled the system security settings open
 * (openedSettings), otherwise the fingerprint dialog confirms one.
 */
public class BiometricSetupPresenter extends BasePresenter<ShowStatesView, BiometricSetupInteractor> {

    public boolean openedSettings;
    public FingerprintHelper fingerprintHelper = new FingerprintHelper();

    public BiometricSetupPresenter(Context context, BiometricSetupInteractor interactor) {
        this.context = context;
        this.interactor = interactor;
        interactor.view = this;
    }

    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
    }

    public static class FingerprintHelper {
        public boolean hasEnrolledFingerprints(Context context) {
            return BiometricStateHandler.hasEnrolledFingerprints(context);
        }
    }
}
