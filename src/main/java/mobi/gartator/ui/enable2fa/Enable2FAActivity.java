/*
 * Runs a five-step flow that turns on two-factor authentication, with each step being one child of
 * a ViewFlipper, indexed 0 to 4. The next button moves forward through advanceStep and the back
 * key moves back. After each move, updateStepUi restyles the buttons, header and screen name for
 * the new index. advanceStep then starts that step's work: loading the secret key at child 2,
 * showing the add-app dialog at child 3, and opening the keyboard at child 4. At child 4 the next
 * button sends the typed code instead of advancing. Display changes go through the presenter's
 * view, cast to Enable2FAView, which is the interface this activity implements.
 */
package mobi.gartator.ui.enable2fa;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gartator.liquid.R;

import mobi.gartator.ui.dialog.confirm.ConfirmDialog;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewGroup.GartatorHeader;


import unnamed.AppUtils;
import unnamed.AuthenticatorLauncher;
import unnamed.Enable2FAConfirmCallback;
import unnamed.Enable2FAInteractor;
import unnamed.DualArgBase;
import unnamed.Enable2FAView;
import unnamed.GeneralUtils;
import unnamed.HeaderLeftClickListener;
import unnamed.SimpleTextWatcher;
import io.reactivex.disposables.Disposable;
import unnamed.TokenErrorConsumer;
import unnamed.TokenPresenter;
import unnamed.GaActivationConsumer;
import unnamed.BaseActivity;
import unnamed.FormatUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.VerifyErrorConsumer;
import unnamed.VerifyResponseConsumer;
import io.reactivex.schedulers.Schedulers;

public class Enable2FAActivity extends BaseActivity implements Enable2FAView{

  private static final String ARG_USER_EMAIL = "user_email";
  /**
   * Also used by onEnableSuccess, and Enable2FASuccessActivity reads the same literal key, so all
   * three must change together.
   */
  private static final String ARG_IS_FROM_SIGN_IN = "is_from_sign_in";

  @BindView(R.id.view_flipper) public ViewFlipper viewFlipper;
  @BindView(R.id.next_btn) public GartatorButton nextBtn;
  @BindView(R.id.auth_code_edt) public EditText authCodeEdt;
  @BindView(R.id.error_tv) public TextView invalidAuthCodeTv;
  @BindView(R.id.error_layout) public View verificationErrorLayout;
  @BindView(R.id.auth_serect_key_tv) public TextView authSecretKeyTv;
  @BindView(R.id.copy_auth_secret_key_tv) public TextView copyAuthSecretKeyTv;
  @BindView(R.id.skip_button) public GartatorButton skipBtn;
  @BindView(R.id.header_view) public GartatorHeader headerView;
  @BindView(R.id.close_button) public ImageView closeBtn;


  /**
   * Swapped onto the code field: the normal one when the verification error is hidden, the error
   * one when it is shown.
   */
  @BindDrawable(R.drawable.enable_2fa_input_secret_code_bg) public Drawable mInputSecretCodeNormal;
  @BindDrawable(R.drawable.enable_2fa_input_secret_code_error_bg) public Drawable mInputSecretCodeError;

  /**
   * Filled from the intent extras in onDeferredInit and passed on to the success screen.
   */
  public Boolean isFromSignIn;
  public String userEmail;
  public Dialog loadingDialog;
  public InputMethodManager inputMethodManager;
  /**
   * Both dialogs are built on first use and reused afterwards.
   */
  public ConfirmDialog skipConfirmDialog;
  public ConfirmDialog addAuthAppDialog;

  public Unbinder unbinder;
  public TokenPresenter presenter;

  /**
   * Puts the email under ARG_USER_EMAIL through the GeneralUtils helper and the flag under
   * ARG_IS_FROM_SIGN_IN; onDeferredInit reads both back.
   */
  public static Intent createIntent(Context context, String userEmail, boolean isFromSignIn) {
    Intent intent = GeneralUtils.createExtraIntent(
        context, Enable2FAActivity.class, ARG_USER_EMAIL, userEmail);
    intent.putExtra(ARG_IS_FROM_SIGN_IN, isFromSignIn);
    return intent;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The presenter is obtained and attached before any view exists, so its calls must not reach
    // the views until binding has run.
    presenter = component.tokenPresenterProvider.get();
    presenter.attachView(this);
    setContentView(R.layout.enable_2fa_activity);
    // The returned Unbinder is kept so onDestroy can release the bindings.
    unbinder = ButterKnife.bind(this);
    inputMethodManager =
        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    // Matches the case 0 name in updateStepUi, because the flipper starts on child 0.
    setScreenName("settings_2fa_000");
  }

  @Override public void onDestroy() {
    // Cancelled before teardown so the dialog's window does not outlive the activity.
    if (loadingDialog != null) {
      loadingDialog.cancel();
    }
    presenter.detachView();

    // Guarded because binding may never have run if onCreate stopped early.
    if (unbinder != null) {
      unbinder.unbind();
    }

    super.onDestroy();
  }

  @Override public void onDeferredInit() {
    if (getIntent() != null && getIntent().getExtras() != null) {
      // Missing extras fall back to an empty email and false.
      userEmail = getIntent().getExtras().getString(ARG_USER_EMAIL, "");
      isFromSignIn = getIntent().getExtras().getBoolean(ARG_IS_FROM_SIGN_IN, false);
    }
    loadingDialog = AppUtils.createLoadingDialog(this);

    // The next button is enabled only while the field holds text: typing one digit enables it, and
    // deleting that digit disables it again.
    authCodeEdt.addTextChangedListener(new SimpleTextWatcher(){
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        nextBtn.setEnabled(s.length() > 0);
      }
    });

    headerView.setOnLeftIconClickListener(new HeaderLeftClickListener(this));

    AppUtils.setStrikeThrough(skipBtn);
  }

  public final void advanceStep() {
    // The left-hand animations are set on every forward move because onBackPressed replaces them
    // with right-hand ones.
    viewFlipper.setInAnimation(
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flipper_in_from_left));
    viewFlipper.setOutAnimation(
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flipper_out_from_left));
    viewFlipper.showNext();
    // Called after showNext so that it reads the new child index.
    updateStepUi();

    boolean isAtecurityKey = viewFlipper.getDisplayedChild() == 2;
    boolean isAtAddApp = viewFlipper.getDisplayedChild() == 3;
    boolean isAtVerification = viewFlipper.getDisplayedChild() == 4;
    if (isAtecurityKey) {
      // The secret key is only fetched once
      if (FormatUtils.isNullOrEmpty(presenter.secretKey)) {
        Enable2FAInteractor interactor = presenter.interactor;
        // The request runs on the io scheduler and its result arrives on the main thread. Success
        // goes to GaActivationConsumer and failure to TokenErrorConsumer, both built on the
        // interactor.
        Disposable subscription = interactor.dataManager.getRemoteApi()
            .getExchangeRates()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new GaActivationConsumer(interactor), new TokenErrorConsumer(interactor));
        // Added to the interactor's disposables so the subscription can be disposed together with
        // the others.
        interactor.disposables.add(subscription);
        ((Enable2FAView) presenter.view).showLoading();
      }
    } else if (isAtAddApp) {
      ((Enable2FAView) presenter.view).showAddAuthAppDialog(presenter.secretKey);
    } else if (isAtVerification) {
      authCodeEdt.requestFocus();
      // Toggles the soft keyboard so it appears for the focused code field.
      inputMethodManager.toggleSoftInput(0, 1);
      // Re-checked because the field may still hold text from an earlier visit, for example after
      // stepping back and forward again.
      nextBtn.setEnabled(authCodeEdt.length() > 0);
    }
  }

  /**
   * Child 0 shows the setup label, the skip and close buttons, and no header. Every other child
   * shows the header, and child 4 uses the enable label instead of next.
   */
  public final void updateStepUi() {
    setTrackedScreen(screenName);
    int currentStep = viewFlipper.getDisplayedChild();
    if (currentStep == 0) { // enable screen
      nextBtn.setText(getStringRes(R.string.sign_up_2fa_setup_button_setup));
      skipBtn.setVisibility(View.VISIBLE);
      headerView.setVisibility(View.GONE);
      closeBtn.setVisibility(View.VISIBLE);
    } else {
      int res = R.string.sign_up_2fa_setup_button_next;
      if (currentStep == 4) { // last screen
        res = R.string.sign_up_2fa_setup_button_enable;
      }
      nextBtn.setText(getStringRes(res));

      skipBtn.setVisibility(View.GONE);
      headerView.setVisibility(View.VISIBLE);
      closeBtn.setVisibility(View.GONE);
    }

    // Child 3 has no case, so it keeps the screen name set for child 2.
    switch (currentStep) {
      case 0:
        setScreenName("settings_2fa_000");
        break;
      case 1:
        setScreenName("settings_ga_001");
        break;
      case 2:
        setScreenName("settings_backup_secret_002");
        break;
      case 4:
        setScreenName("settings_input_gacode_003");
        break;
    }
  }

  /**
   * On the first step, back asks whether to skip setup instead of leaving at once.
   */
  @Override public void onBackPressed() {
    boolean atFirstStep = viewFlipper.getDisplayedChild() == 0;
    if (atFirstStep) {
      showSkipConfirmDialog();
    } else {
      viewFlipper.setInAnimation(
          AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flipper_in_from_right));
      viewFlipper.setOutAnimation(
          AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flipper_out_from_right));
      viewFlipper.showPrevious();
      // Re-enabled because the step being left may have disabled it, for example after an empty
      // code or a key error.
      nextBtn.setEnabled(true);
      updateStepUi();
      // Hides the keyboard that was opened for the verification step.
      inputMethodManager.hideSoftInputFromWindow(authCodeEdt.getWindowToken(), 0);
    }
  }

  /**
   * On child 4 this verifies the code; on any other child it advances.
   */
  @OnClick(R.id.next_btn) public void onClickNextButton(View view) {
    boolean isAtVerificationStep = viewFlipper.getDisplayedChild() == 4;
    if (isAtVerificationStep) {
      String code = authCodeEdt.getText().toString();
      if (FormatUtils.isNullOrEmpty(code)) {
        ((Enable2FAView) presenter.view).showVerificationError(
            presenter.getString(R.string.sign_up_2fa_setup_empty_ga));
      } else {
        ((Enable2FAView) presenter.view).hideVerificationError();
        ((Enable2FAView) presenter.view).showLoading();
        Enable2FAInteractor interactor = presenter.interactor;
        // The typed code goes to getBankDetails on the io scheduler. Results go to
        // VerifyResponseConsumer and errors to VerifyErrorConsumer.
        Disposable subscription = interactor.dataManager.getRemoteApi()
            .getBankDetails(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new VerifyResponseConsumer(interactor), new VerifyErrorConsumer(interactor));
        interactor.disposables.add(subscription);
      }
    } else {
      advanceStep();
    }
  }

  @Override public void showLoading() {
    // Skipped while the dialog is not yet created, which is before onDeferredInit, or while
    // finishing, since showing a dialog on a finishing activity can fail.
    if (loadingDialog == null || isFinishing()) {
      return;
    }
    loadingDialog.show();
  }

  @Override public void hideLoading() {
    if (loadingDialog == null || isFinishing()) {
      return;
    }
    loadingDialog.dismiss();
  }

  @Override public void showVerificationError(String errorMessage) {
    verificationErrorLayout.setVisibility(View.VISIBLE);
    invalidAuthCodeTv.setText(errorMessage);
    authCodeEdt.setBackground(mInputSecretCodeError);
  }

  @Override public void hideVerificationError() {
    verificationErrorLayout.setVisibility(View.GONE);
    authCodeEdt.setBackground(mInputSecretCodeNormal);
  }

  /**
   * Disables next so the flow cannot move past the key step without a key, and shows "--" in place
   * of the key.
   */
  @Override public void showSecretKeyError(String errorMessage) {
    AppUtils.showWarningOrPermissionDialog(this, errorMessage);
    nextBtn.setEnabled(false);
    authSecretKeyTv.setText("--");
  }

  @Override public void showSecretKey(String secretKey) {
    authSecretKeyTv.setText(secretKey);
    nextBtn.setEnabled(true);
  }

  /**
   * Sets the tracker's screen name first so the event is logged under the verification screen.
   */
  @Override public void onEnableSuccess() {
    getTracker().screenName = "settings_input_gacode_003";
    trackEvent("2FA setup");
    // The result is set before finish so the caller receives RESULT_OK. The success screen is
    // still started, because finish does not stop the rest of this method.
    setResult(RESULT_OK);
    finish();
    boolean fromSignIn = isFromSignIn;
    Intent intent = new Intent(this, Enable2FASuccessActivity.class);
    intent.putExtra(ARG_IS_FROM_SIGN_IN, fromSignIn);
    startActivity(intent);
  }

  /**
   * The text view is updated on every call. The dialog is built only once, so its
   * AuthenticatorLauncher keeps the token from the first call.
   */
  @Override public void showAddAuthAppDialog(String token) {
    copyAuthSecretKeyTv.setText(token);

    if (addAuthAppDialog == null) {
      ConfirmDialog.Options options = new ConfirmDialog.Options();
      options.title = getStringRes(R.string.confirmation_2fa_setup_add_auth_app_title);
      options.message = getStringRes(R.string.confirmation_2fa_setup_add_auth_app_description);
      options.negativeText = getStringRes(R.string.confirmation_2fa_setup_button_add_manually);
      options.positiveText = getStringRes(R.string.confirmation_2fa_setup_button_open_gg_auth_app);
      // Not cancelable, so the user must choose either adding manually or opening the
      // authenticator app.
      options.cancelable = false;
      options.positiveListener = new AuthenticatorLauncher(this, token);
      ConfirmDialog dialog = new ConfirmDialog();
      dialog.options = options;
      dialog.setCancelable(options.cancelable);
      DialogInterface.OnCancelListener cancelListener = options.cancelListener;
      dialog.options.cancelListener = cancelListener;
      addAuthAppDialog = dialog;
    }

    // The helper avoids adding the same fragment a second time when the step is shown again.
    AppUtils.showDialogIfNotAdded(addAuthAppDialog, getSupportFragmentManager());
  }

  public final void showSkipConfirmDialog() {
    if (skipConfirmDialog == null) {
      ConfirmDialog.Options options = new ConfirmDialog.Options();
      options.title = getStringRes(R.string.confirmation_2fa_setup_skip_confirm_title);
      options.message = getStringRes(R.string.confirmation_2fa_setup_skip_confirm_message);
      options.negativeText = getStringRes(R.string.confirmation_2fa_setup_skip_confirm_button_no);
      options.positiveText = getStringRes(R.string.confirmation_2fa_setup_skip_confirm_button_yes);
      // Enable2FAConfirmCallback receives this activity and handles the yes button; cancelable
      // keeps the Options default.
      options.positiveListener =
          new Enable2FAConfirmCallback(this);
      ConfirmDialog dialog = new ConfirmDialog();
      dialog.options = options;
      dialog.setCancelable(options.cancelable);
      DialogInterface.OnCancelListener cancelListener = options.cancelListener;
      dialog.options.cancelListener = cancelListener;
      skipConfirmDialog = dialog;
    }

    AppUtils.showDialogIfNotAdded(skipConfirmDialog, getSupportFragmentManager());
  }
}
