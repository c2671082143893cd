/*
 * Full-screen lock that asks for a four-digit passcode before returning to the previous screen.
 * onCreate builds the PasscodeInputModel presenter by hand from component dependencies and
 * attaches itself as the presenter's view. It then subscribes on a background scheduler to the
 * stored passcode and the fingerprint-enabled flag, with results delivered on the main thread.
 * Digit taps build up in presenter.input; at four digits the entry either matches and the screen
 * finishes, or attemptsLeft drops, and at zero the user is logged out and sent to the welcome
 * screen. Setting Counter.INSTANCE.count to -1 marks the unlock, so a later onStart also finishes.
 */
package mobi.gartator.ui.passcode;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartator.liquid.R;

import java.util.List;
import java.util.Objects;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.ui.base.BasePresenter;
import mobi.gartator.ui.dialog.fingerprint.FingerprintDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.DaggerFragmentComponent;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.BiometricStateHandler;
import unnamed.ConstraintSetHelper;
import io.reactivex.functions.Consumer;
import unnamed.Counter;
import io.reactivex.disposables.Disposable;
import unnamed.IntentNavigator;
import unnamed.InputResetRunnable;
import unnamed.LayoutReadyListener;
import unnamed.LocalService;
import io.reactivex.Observable;
import unnamed.PasscodeModel;
import unnamed.PasscodeHasher;
import unnamed.PasscodeInputListener;
import unnamed.PasscodeInputModel;
import unnamed.PasscodeRepository;
import unnamed.PasscodeStringHandler;
import unnamed.RxSchedulers;
import io.reactivex.Scheduler;
import unnamed.SessionManager;

public class PasscodeActivity extends BaseLoggedActivity implements PasscodeInputListener, FingerprintDialog.SuccessListener {

    /**
     * The list follows digit order: fillDot takes a 1-based digit count, while clearDot takes a
     * 0-based index.
     */
    @BindViews({R.id.dot_1, R.id.dot_2, R.id.dot_3, R.id.dot_4})
    public List<ImageView> dots;
    @BindView(R.id.tv_error) public TextView errorTv;
    @BindView(R.id.tv_attempts) public TextView attemptTv;
    @BindView(R.id.btn_fg) public View fingerprintBn;
    @BindView(R.id.root_view) public ConstraintLayout constraintLayout;
    @BindView(R.id.indicator) public View indicatorView;
    @BindView(R.id.keypad)
    public View keypad;

    /**
     * Holds the input buffer, the expected passcode and attemptsLeft, all of which onButtonClick
     * reads and changes directly.
     */
    public PasscodeInputModel presenter;
    public Animation shakeAnimation;
    /**
     * Snapshot of the root layout's constraints, captured in onCreate after binding.
     */
    public ConstraintSetHelper constraintSet = new ConstraintSetHelper();
    public FingerprintDialog fingerprintDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);
        DaggerFragmentComponent component = this.component;
        AppConfig appConfig = component.appComponent.getAppConfig();
        // Each dependency is null-checked right away, so a missing component binding fails here
        // with a clear message instead of failing later.
        Objects.requireNonNull(appConfig, "Cannot return null from a non-@Nullable component method");
        this.sessionMonitor = appConfig;
        Context context = component.contextProvider.get();
        LocalService localService = component.appComponent.getLocalService();
        Objects.requireNonNull(localService, "Cannot return null from a non-@Nullable component method");
        // Chain of objects: LocalService feeds PasscodeRepository, which feeds the PasscodeModel
        // that the presenter is built with.
        PasscodeModel passcodeModel = new PasscodeModel(new PasscodeRepository(localService));
        SessionManager sessionManager = component.appComponent.getSessionManager();
        Objects.requireNonNull(sessionManager, "Cannot return null from a non-@Nullable component method");
        PasscodeInputModel inputModel = new PasscodeInputModel(context, passcodeModel, sessionManager, new PasscodeHasher());
        AppConfig presenterConfig = component.appComponent.getAppConfig();
        Objects.requireNonNull(presenterConfig, "Cannot return null from a non-@Nullable component method");
        inputModel.sessionMonitor = presenterConfig;
        this.presenter = inputModel;
        // Attached before any tap can occur, because onButtonClick calls back through
        // presenter.view.
        inputModel.attachView(this);
        BasePresenter basePresenter = this.presenter;
        PasscodeModel model = (PasscodeModel) basePresenter.interactor;
        Observable<String> passcodeObservable = model.dataManager.localService.observePasscode().toObservable();
        Scheduler backgroundScheduler = RxSchedulers.BACKGROUND;
        Consumer<Throwable> onError = Throwable::printStackTrace;
        // The passcode is read off the main thread and handed to PasscodeStringHandler on it;
        // errors are only printed. The disposable is stored in the model's disposables.
        Disposable passcodeDisposable = passcodeObservable.subscribeOn(backgroundScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PasscodeStringHandler(model), onError);
        model.disposables.add(passcodeDisposable);
        PasscodeModel biometricModel = (PasscodeModel) basePresenter.interactor;
        // Same pattern for the fingerprint-enabled flag, which goes to BiometricStateHandler.
        Disposable biometricDisposable = biometricModel.dataManager.localService.observeFpEnabled().toObservable()
                .subscribeOn(backgroundScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiometricStateHandler(biometricModel), onError);
        biometricModel.disposables.add(biometricDisposable);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
        // Bound fields stay null until this line, so the fingerprint button and constraint calls
        // below must come after it.
        ButterKnife.bind(this);
        // The button starts disabled, and only showFingerprintButton enables it.
        fingerprintBn.setEnabled(false);
        constraintSet.capture(constraintLayout);
        constraintLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
    }

    @OnClick({
        R.id.btn_1, R.id.btn_2, R.id.btn_3,
            R.id.btn_4, R.id.btn_5, R.id.btn_6,
            R.id.btn_7, R.id.btn_8, R.id.btn_9,
            R.id.btn_0
    }) public void onButtonClick(TextView button) {
        PasscodeInputModel presenter = this.presenter;
        String digit = button.getText().toString();
        presenter.input.append(digit);
        // Example: the second digit makes the length 2, so fillDot(2) fills dots[1].
        presenter.view.fillDot(presenter.input.length());
        if (presenter.input.length() == 4) {
            String entered = presenter.input.toString();
            // The buffer is emptied before the comparison, so the next attempt starts fresh either
            // way. For taps 1,2,3,4, entered is "1234" and input becomes empty.
            presenter.input.setLength(0);
            // Posted on both a match and a mismatch.
            presenter.view.scheduleInputReset();
            if (entered.equals(presenter.passcode)) {
                presenter.view.onPasscodeMatched();
            } else {
                // Example: attemptsLeft 3 becomes 2, the error views appear and the attempts text
                // shows 2. Reaching 0 logs out with false and opens the welcome screen.
                presenter.attemptsLeft--;
                presenter.view.playShakeAnimation();
                presenter.view.showErrorViews();
                presenter.view.showAttemptsLeft(presenter.attemptsLeft);
                if (presenter.attemptsLeft == 0) {
                    presenter.sessionManager.logout2(false);
                    presenter.view.navigateToLogin();
                }
            }
        }
    }

    @Override
    public void fillDot(int number) {
        // number is the count of digits entered, 1 to 4, so index number-1 is the dot for the
        // latest digit.
        dots.get(number - 1).setImageDrawable(getResources().getDrawable(R.drawable.filled_dot));
    }

    @Override
    public void clearDot(int number) {
        // Uses number as a 0-based index, unlike fillDot.
        dots.get(number).setImageDrawable(getResources().getDrawable(R.drawable.unfilled_dot));
    }

    @Override
    public void onPasscodeMatched() {
        // -1 marks the unlock; onStart checks it so that returning here also closes this screen.
        Counter.INSTANCE.count = -1;
        finish();

    }

    @Override
    public void showErrorViews() {
        errorTv.setVisibility(View.VISIBLE);
        attemptTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAttemptsLeft(int count) {
        attemptTv.setText(getString(R.string.sign_up_pincode_enter_pincode_attempts_left, String.valueOf(count)));
    }

    @Override
    public void navigateToLogin() {
        IntentNavigator.openWelcome(this);
    }

    @Override
    public void showFingerprintButton() {
        fingerprintBn.setVisibility(View.VISIBLE);
        fingerprintBn.setEnabled(true);
    }

    @Override
    public void playShakeAnimation() {
        indicatorView.setAnimation(shakeAnimation);
    }

    @Override
    public void scheduleInputReset() {
        Handler handler = new Handler();
        // A Handler made here is tied to the main thread's looper, so InputResetRunnable runs on
        // it about 50 ms later.
        handler.postDelayed(new InputResetRunnable(this), 50);
    }

    @Override
    public void showFingerprintDialog() {
        // Created once and reused. The listener is reassigned on every call so success always
        // reaches this activity.
        if (fingerprintDialog == null) {
            fingerprintDialog = new FingerprintDialog();
            fingerprintDialog.buttonText = getStringRes(R.string.sign_up_biometric_button_unlock_dialog);
            fingerprintDialog.setCancelable(false);
        }
        fingerprintDialog.successListener = this;
        AppUtils.showDialogIfNotAdded(fingerprintDialog, getSupportFragmentManager());
    }

    @Override
    public void showBiometricError() {
        AppUtils.showWarningDialog(this, getStringRes(R.string.notice_biometric_fingerprint_os_cleared),
                getStringRes(R.string.notice_biometrics_error_title));
    }

    //left blank intentionally
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached first, and the dialog is dismissed only if it is showing.
        // Clearing the field means a later showFingerprintDialog builds a fresh dialog.
        presenter.detachView();
        if (fingerprintDialog != null && fingerprintDialog.isVisible()) {
            fingerprintDialog.dismiss();
        }
        fingerprintDialog = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // If the screen was already unlocked, count is -1 and the activity closes as soon as it
        // starts again.
        if (Counter.INSTANCE.count == -1) {
            finish();
        }
    }

    @Override
    public boolean isSessionActive() {
        // Reports an active session unconditionally, whatever the base class would otherwise
        // check.
        return true;
    }

    @Override
    public void onSuccess() {
        // A fingerprint success unlocks the same way as a matching passcode.
        Counter.INSTANCE.count = -1;
        finish();
    }
}
