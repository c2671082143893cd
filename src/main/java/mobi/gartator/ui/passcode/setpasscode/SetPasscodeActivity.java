/*
 * Drives a screen that sets a four-digit passcode, or removes the stored one. Digit presses change
 * the presenter's state (input, step, firstPasscode, currentPasscode) directly from this activity.
 * With no stored passcode, the first four digits are kept and the layout slides to a confirmation
 * step, and a matching second entry is saved. With a stored passcode, entering it saves an empty
 * one. The view callbacks toggle the header's left icon and the error text, fill or empty the
 * dots, and move text views by editing and reapplying a cloned constraint set.
 */
package mobi.gartator.ui.passcode.setpasscode;

import android.content.Intent;
import android.net.Uri;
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

import io.reactivex.internal.functions.Functions;

import java.util.List;

import mobi.gartator.ui.base.BasePresenter;
import mobi.gartator.ui.biometric.BiometricSetupActivity;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.DaggerFragmentComponent;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BaseInteractor;
import unnamed.ConstraintSetHelper;
import io.reactivex.functions.Consumer;
import unnamed.Counter;
import io.reactivex.disposables.Disposable;
import unnamed.DotsResetRunnable;
import unnamed.FormatUtils;
import unnamed.GeneralUtils;
import unnamed.IntentNavigatorKt;
import unnamed.PasscodeSettings;
import unnamed.PasscodeStatusConsumer;
import unnamed.RxSchedulers;
import io.reactivex.Scheduler;
import unnamed.SetPasscodeActivityView;
import unnamed.SetPasscodeClickListener;
import unnamed.SetPasscodeInteractor;
import unnamed.SetPasscodePresenter;
import unnamed.TextInputConsumer;
import io.reactivex.Single;

public class SetPasscodeActivity extends BaseActivity implements SetPasscodeActivityView {
    @BindView(R.id.tv_pincode_error)
    public TextView pincodeErrorTv;

    @BindView(R.id.header_view)
    public GartatorHeader headerView;

    @BindView(R.id.indicator)
    public View indicatorView;

    @BindViews({R.id.dot_1, R.id.dot_2, R.id.dot_3, R.id.dot_4})
    public List<ImageView> dotsView;

    @BindView(R.id.constraint_layout)
    public ConstraintLayout constraintLayout;

    /**
     * Loaded once in onCreate and replayed on the indicator for every mismatched entry.
     */
    public Animation shakeAnimation;
    public SetPasscodePresenter presenter;
    /**
     * Holds the layout's constraints, cloned in onDeferredInit. Every layout method below edits
     * this copy and applies it, so onDeferredInit must run before any of them.
     */
    public ConstraintSetHelper constraintSetHelper = new ConstraintSetHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode_enter);
        // Must follow setContentView, or the annotated ids cannot be found.
        ButterKnife.bind(this);
        presenter = component.setPasscodePresenterProvider.get();
        // Attached before anything can reach presenter.view through a click.
        presenter.attachView(this);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
        // Load the stored passcode and its status in the background, delivering results on the main thread
        BasePresenter basePresenter = this.presenter;
        SetPasscodeInteractor interactor = (SetPasscodeInteractor) basePresenter.interactor;
        Single<String> passcodeSource = interactor.dataManager.preferences.getPasscode();
        Scheduler scheduler = RxSchedulers.backgroundScheduler;
        // The preference read runs on the background scheduler, and its result is delivered on the
        // Android main thread.
        Single<String> scheduledSource = passcodeSource.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
        TextInputConsumer passcodeConsumer = new TextInputConsumer(interactor);
        Consumer<Throwable> errorConsumer = Functions.ON_ERROR_MISSING;
        // Errors go to RxJava's ON_ERROR_MISSING consumer rather than being handled here. The
        // disposable joins the interactor's disposables container.
        Disposable passcodeDisposable = scheduledSource.subscribe(passcodeConsumer, errorConsumer);
        interactor.disposables.add(passcodeDisposable);
        SetPasscodeInteractor statusInteractor = (SetPasscodeInteractor) basePresenter.interactor;
        Disposable statusDisposable = statusInteractor.dataManager.preferences.getPasscodeStatus()
                .subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PasscodeStatusConsumer(statusInteractor), errorConsumer);
        statusInteractor.disposables.add(statusDisposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onDeferredInit() {
        constraintSetHelper.clone(constraintLayout);
        headerView.setOnLeftIconClickListener(new SetPasscodeClickListener(this));
        // The left icon starts hidden, and onBackPressed ignores back presses until showLoading
        // makes it visible.
        headerView.setLeftIconVisibility(View.GONE);
        pincodeErrorTv.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9})
    public void onNumberButtonClick(TextView textView) {
        SetPasscodePresenter presenter = this.presenter;
        String digit = textView.getText().toString();
        presenter.input.append(digit);
        presenter.view.setSelectedPosition(presenter.input.length());
        // The input is cleared at the end of this block, so it never grows past four digits and
        // each full entry is judged exactly once.
        if (presenter.input.length() == 4) {
            if (FormatUtils.isNullOrEmpty(presenter.currentPasscode)) {
                // No passcode yet: first entry, then confirmation
                int step = presenter.step;
                // Example for the first entry "1234": step becomes 1, firstPasscode becomes
                // "1234", and the layout moves to the confirmation texts. Because step is never
                // reset, every later full entry is compared with firstPasscode.
                if (step == 0) {
                    step++;
                    presenter.step = step;
                    presenter.firstPasscode = presenter.input.toString();
                    presenter.view.finishScreen();
                    presenter.view.showRetry();
                    presenter.view.showLoading();
                } else if (presenter.input.toString().equals(presenter.firstPasscode)) {
                    // The confirmation matched: firstPasscode is saved, and dismissDialog may open
                    // biometric setup and then finishes the activity.
                    BaseInteractor interactor = presenter.interactor;
                    String firstPasscode = presenter.firstPasscode;
                    ((PasscodeSettings) interactor.dataManager).preferences.setPasscode(firstPasscode);
                    presenter.view.dismissDialog();
                } else {
                    // A mismatched confirmation shows the error text and shakes the indicator. The
                    // step stays at confirmation, so only the second entry is retried.
                    presenter.view.showOfflineMessage();
                    presenter.view.refreshList();
                }
            } else if (presenter.input.toString().equals(presenter.currentPasscode)) {
                // Existing passcode confirmed: remove it
                presenter.interactor.dataManager.preferences.setPasscode("");
                // The fingerprint setting is turned off only when the presenter's resetBiometric
                // flag is set.
                if (presenter.resetBiometric) {
                    presenter.interactor.dataManager.preferences.setFingerprintEnabled(false);
                }
                presenter.view.dismissDialog();
            } else {
                presenter.view.showOfflineMessage();
                presenter.view.refreshList();
            }
            // Runs on every branch, even after finish(). The dot reset is posted first and the
            // input is cleared right after.
            presenter.view.showDialog();
            presenter.input.setLength(0);
        }
    }

    @Override
    public void showLoading() {
        headerView.setLeftIconVisibility(View.VISIBLE);
    }

    @Override
    public void hideKeyboard() {
        headerView.setLeftIconVisibility(View.INVISIBLE);
    }

    @Override
    public void showError() {
        pincodeErrorTv.setVisibility(View.GONE);
    }

    @Override
    public void setSelectedPosition(int lastPasswordLength) {
        // A length from 1 to 4 fills dot index 0 to 3; for example, length 3 fills the third dot.
        dotsView.get(lastPasswordLength - 1)
                .setImageDrawable(getResources().getDrawable(R.drawable.filled_dot));
    }

    @Override
    public void showRetry() {
        // The previous screen name is set on the tracker before the new screen name is reported.
        getTracker().previousScreen = "settings_pincode_005";
        setScreenName("settings_confirm_pincode_006");
        int[] ids = {R.id.tv_confirm_pincode, R.id.tv_confirm_pincode_instruct};
        GeneralUtils.applyAutoTransition(constraintLayout);
        for (int id : ids) {
            // Each confirmation text has side 1 cleared and is then tied by sides 1 and 2 to the
            // same sides of the root. applyAutoTransition runs before applyTo, so it sees the
            // layout before the change.
            constraintSetHelper.clear(id, 1);
            constraintSetHelper.connect(id, 1, constraintLayout.getId(), 1);
            constraintSetHelper.connect(id, 2, constraintLayout.getId(), 2);
        }
        constraintSetHelper.applyTo(constraintLayout);
    }

    @Override
    public void showEmptyState() {
        int[] ids = {R.id.tv_confirm_pincode, R.id.tv_confirm_pincode_instruct};
        GeneralUtils.applyAutoTransition(constraintLayout);
        for (int id : ids) {
            constraintSetHelper.clear(id, 1);
            constraintSetHelper.clear(id, 2);
            // Here side 1 of each text is tied to the root's side 2, which places the text past
            // that edge of the root.
            constraintSetHelper.connect(id, 1, constraintLayout.getId(), 2);
        }
        constraintSetHelper.applyTo(constraintLayout);
    }

    @Override
    public void showDialog() {
        // new Handler() uses the calling thread's looper, so DotsResetRunnable runs on it 50 ms
        // later, after the input has been cleared.
        new Handler().postDelayed(new DotsResetRunnable(this), 50);
    }

    @Override
    public void selectTab(int i) {
        dotsView.get(i).setImageDrawable(getResources().getDrawable(R.drawable.unfilled_dot));
    }

    @Override
    public void finishScreen() {
        int[] ids = {R.id.tv_enter_pass, R.id.tv_pincode_instruction};
        GeneralUtils.applyAutoTransition(constraintLayout);
        for (int id : ids) {
            constraintSetHelper.clear(id, 1);
            constraintSetHelper.clear(id, 2);
            // Mirrors showEmptyState: the texts' side 2 goes to the root's side 1, past the
            // opposite edge.
            constraintSetHelper.connect(id, 2, constraintLayout.getId(), 1);
        }
        constraintSetHelper.applyTo(constraintLayout);
    }

    @Override
    public void showSuccess() {
        getTracker().previousScreen = "settings_confirm_pincode_006";
        setScreenName("settings_pincode_005");
        int[] ids = {R.id.tv_enter_pass, R.id.tv_pincode_instruction};
        GeneralUtils.applyAutoTransition(constraintLayout);
        for (int id : ids) {
            constraintSetHelper.clear(id, 2);
            constraintSetHelper.connect(id, 1, constraintLayout.getId(), 1);
            constraintSetHelper.connect(id, 2, constraintLayout.getId(), 2);
        }
        constraintSetHelper.applyTo(constraintLayout);
    }

    @Override
    public void refreshList() {
        indicatorView.startAnimation(shakeAnimation);
    }

    @Override
    public void showOfflineMessage() {
        pincodeErrorTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissDialog() {
        Counter.INSTANCE.count = -1;
        // Biometric setup is offered only on Marshmallow or later with fingerprint hardware.
        // finish() runs in either case.
        if (AppUtils.isMarshmallowOrLater() && AppUtils.isFingerprintAvailable(this)) {
            getTracker().previousScreen = "settings_confirm_pincode_006";
            Uri uri = IntentNavigatorKt.getPlayStoreUrl();
            Intent intent = new Intent(this, BiometricSetupActivity.class);
            intent.putExtra("signin_flow_key", true);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the left icon is hidden, and super.onBackPressed is never called
        // here.
        if (headerView.getLeftIcon().getVisibility() == View.VISIBLE) {
            presenter.onBackClick();
        }
    }
}
