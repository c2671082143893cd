/*
 * Screen that turns on fingerprint sign-in. The presenter comes from the component, is attached in
 * onCreate and is detached in onDestroy. The enable button checks enrolment: with no fingerprints
 * it sets openedSettings and opens the security settings, and on the next onStart the check
 * repeats and shows either a not-registered warning or the fingerprint dialog. A successful scan
 * stores the enabled flag, sets Counter.count to -1 and closes the screen; in the sign-in flow,
 * back asks for confirmation first.
 */
package mobi.gartator.ui.biometric;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartator.liquid.R;

import java.util.Objects;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.ui.dialog.fingerprint.FingerprintDialog;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.DaggerFragmentComponent;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.BackPressClickListener;
import unnamed.BiometricSetupInteractor;
import unnamed.BiometricSetupPresenter;
import unnamed.BiometricSetupRepository;
import unnamed.CancelConfirmListener;
import unnamed.Counter;
import unnamed.ShowStatesView;

public class BiometricSetupActivity extends BaseLoggedActivity
        implements ShowStatesView, FingerprintDialog.SuccessListener {

    @BindView(R.id.header_view)
    public GartatorHeader headerView;

    /**
     * Read from the "signin_flow_key" extra and true when the extra is absent; when true, back
     * opens the skip confirmation instead of leaving.
     */
    public boolean signinFlow;

    public BiometricSetupPresenter presenter;
    public FingerprintDialog fingerprintDialog;
    public ConfirmDialog skipConfirmDialog;

    @Override
    public void onBackPressed() {
        if (signinFlow) {
            // Built on the first back press and reused on later ones; CancelConfirmListener
            // handles the yes button.
            if (this.skipConfirmDialog == null) {
                ConfirmDialog.Options confirmationDialogOptions = new ConfirmDialog.Options();
                confirmationDialogOptions.title = getStringRes(R.string.confirmation_skip_biometrics_cancel_title);
                confirmationDialogOptions.message = getStringRes(R.string.confirmation_skip_biometrics_cancel_message);
                confirmationDialogOptions.positiveText = getStringRes(R.string.alert_confirmation_button_yes);
                confirmationDialogOptions.negativeText = getStringRes(R.string.alert_confirmation_button_no_go_back);
                confirmationDialogOptions.positiveListener = new CancelConfirmListener(this);
                ConfirmDialog dialog = new ConfirmDialog();
                dialog.options = confirmationDialogOptions;
                dialog.setCancelable(confirmationDialogOptions.cancelable);
                DialogInterface.OnCancelListener cancelListener = confirmationDialogOptions.cancelListener;
                dialog.options.cancelListener = cancelListener;
                this.skipConfirmDialog = dialog;
            }

            AppUtils.showDialogIfNotAdded(skipConfirmDialog, getSupportFragmentManager());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_fingerprint);

        DaggerFragmentComponent appComponent = component;
        AppConfig appConfig = appComponent.appComponent.getAppConfig();
        Objects.requireNonNull(appConfig, "Cannot return null from a non-@Nullable component method");
        this.sessionMonitor = appConfig;

        this.presenter = appComponent.biometricSetupPresenterProvider.get();
        this.presenter.attachView(this);

        // Must run before headerView is used below, because binding is what assigns it.
        ButterKnife.bind(this);

        headerView.setOnLeftIconClickListener(new BackPressClickListener(this));

        this.signinFlow = getIntent().getBooleanExtra("signin_flow_key", true);
    }

    @Override
    public void onStart() {
        super.onStart();
        BiometricSetupPresenter presenter = this.presenter;
        // Check the enrolment again after returning from the security settings
        if (presenter.openedSettings) {
            presenter.openedSettings = false;
            if (!presenter.fingerprintHelper.hasEnrolledFingerprints(presenter.context)) {
                presenter.view.showContent();
            } else {
                presenter.view.hideProgress();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.detachView();
    }

    @Override
    public void showContent() {
        AppUtils.showWarningDialog(this, getStringRes(R.string.notice_biometric_fingerprint_not_registered),
                getStringRes(R.string.notice_biometrics_error_title));
    }

    @Override
    public void hideProgress() {
        // The dialog is created once and made non-cancelable, so back or an outside touch cannot
        // dismiss it; successListener routes a successful scan to onSuccess.
        if (this.fingerprintDialog == null) {
            this.fingerprintDialog = new FingerprintDialog();
        }

        this.fingerprintDialog.setCancelable(false);
        this.fingerprintDialog.successListener = this;

        AppUtils.showDialogIfNotAdded(fingerprintDialog, getSupportFragmentManager());
    }

    @Override
    public void showEmptyState() {
        // Opens the system security settings, where the user can enrol a fingerprint.
        startActivity(new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS));
    }

    @Override
    public void showProgress() {
        // Finishes without changing any setting.
        finish();
    }

    @Override
    public void onSuccess() {
        presenter.interactor.dataManager
                .preferences.setBiometricAuthEnabled(true);
        // Stores -1, so BaseLoggedActivity.onStart no longer takes its count-1 branch.
        Counter.INSTANCE.count = -1;
        finish();
    }
}
