/*
 * Runs a multi-page wizard in a ViewFlipper that collects bank details in text fields, then a bank
 * statement image and, for a joint account, a joint holder's name and image. Moving forward
 * (keyboard Done/Next on a non-empty field) and back (system back) move the flipper and the step
 * progress bar together, and refreshCurrentStep then sets up the confirm button, keyboard and
 * tracked screen name for the new page. Images come back either from a capture screen (request
 * code 100) or from the gallery picker (request code 101). presenter.captureTarget then decides
 * whether the result becomes the bank statement file or the joint file. The presenter must be
 * injected and attached in onCreate before any of this runs, and it drives the screen back through
 * the PresenterView methods.
 */
package mobi.gartator.ui.mybank.addbank;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartator.liquid.R;

import java.io.File;
import java.util.Objects;

import mobi.gartator.ui.base.BaseLoggedActivity;
import mobi.gartator.ui.mybank.au10tix.Au10TixActivity;
import mobi.gartator.widgets.CustomProgressBar;
import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.StateEditText;

import unnamed.DaggerFragmentComponent;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.CapturePermissionCallback;
import unnamed.FilePagePresenter;
import unnamed.ImageUtils;
import unnamed.IntentNavigator;
import unnamed.PermissionResultCallback;
import unnamed.PresenterView;

public class AddBankActivity extends BaseLoggedActivity implements PresenterView,
    TextView.OnEditorActionListener {

  /**
   * Filled by injectDependencies and shared with the presenter. Its captureTarget,
   * bankStatementFile and jointStatementFile fields carry the image state across the capture or
   * gallery round trip.
   */
  public FilePagePresenter presenter;
  @BindView(R.id.ed_bank_name) public StateEditText bankNameEdt;
  @BindView(R.id.ed_bank_branch) public StateEditText bankBranchEdt;
  @BindView(R.id.ed_bank_swift) public StateEditText bankSwiftEdt;
  @BindView(R.id.ed_bank_account_holder) public StateEditText bankAccountHolderEdt;
  @BindView(R.id.ed_bank_account_number) public StateEditText bankAccountNumberEdt;
  @BindView(R.id.imv_bank_statement) public ImageView bankStatementImv;
  @BindView(R.id.imv_result) public ImageView bankStatementResultImv;
  @BindView(R.id.group_take_picture) public Group bankStatementTakePicGroup;
  @BindView(R.id.group_review_picture) public Group bankStatementReviewPicGroup;

  @BindView(R.id.ed_bank_joint_holder) public StateEditText bankJointEd;
  @BindView(R.id.layout_no) public RelativeLayout layoutJointNo;
  @BindView(R.id.layout_yes) public RelativeLayout layoutJointYes;
  @BindView(R.id.imv_check_yes) public ImageView imvCheckYes;
  @BindView(R.id.imv_check_no) public ImageView imvCheckNo;

  @BindView(R.id.imv_joint_bank) public ImageView jointIdImv;
  @BindView(R.id.imv_result_joint_bank) public ImageView jointIdResultImv;
  @BindView(R.id.group_take_picture_joint_bank) public Group jointBankTakePicGroup;
  @BindView(R.id.group_review_picture_joint_bank) public Group jointBankReviewPicGroup;

  /**
   * Holds currentStep, progress, stepSize and totalSteps, which goToNextStep and goToPreviousStep
   * change in step with the flipper.
   */
  @BindView(R.id.progressBar) public CustomProgressBar customProgressBar;
  @BindView(R.id.view_flipper) public ViewFlipper viewFlipper;
  @BindView(R.id.btn_confirm) public GartatorButton confirmBtn;

  /**
   * Created in onDeferredInit and reused by showProgress and hideProgress.
   */
  public Dialog loadingDialog;
  public boolean pendingInit = true;
  /**
   * Starts true because the first page is a text page with the keyboard up. It lets showKeyboard
   * and hideKeyboard know which way a toggle will go.
   */
  public boolean keyboardVisible = true;
  /**
   * Only read on page 6, where it sets whether the confirm button is enabled.
   */
  public boolean confirmEnabled = false;
  /** Set by the joint-holder Yes/No choice on page 6; a joint account goes on to pages 7 and 8. */
  public boolean isJointAccount = false;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before ButterKnife.bind, or the @BindView fields would have no views
    // to bind to.
    setContentView(R.layout.activity_add_mybank);
    ButterKnife.bind(this);

    // Injection has to come first, because presenter is null until injectDependencies assigns it.
    injectDependencies();
    presenter.attachView(this);
  }

  private void injectDependencies() {
    DaggerFragmentComponent activityComponent = this.component;
    AppConfig appConfig = activityComponent.appComponent.getAppConfig();
    // A null AppConfig throws a NullPointerException here with this message, rather than storing
    // null in sessionMonitor.
    Objects.requireNonNull(appConfig, "Cannot return null from a non-@Nullable component method");
    this.sessionMonitor = appConfig;

    presenter = activityComponent.addBankPresenterProvider.get();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Detaching here keeps the presenter from calling view methods on a destroyed activity.
    presenter.detachView();
  }

  @Override public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Restarts the activity and then empties all six text fields, so the form is blank again.
    recreate();
    bankNameEdt.setText("");
    bankBranchEdt.setText("");
    bankSwiftEdt.setText("");
    bankAccountHolderEdt.setText("");
    bankAccountNumberEdt.setText("");
    bankJointEd.setText("");
  }


  /**
   * Both capture buttons share one handler. The target (1 for the bank statement, 2 for the joint
   * image) is stored on the presenter before the camera and storage permissions are requested, so
   * the result can be routed later.
   */
  @OnClick({ R.id.imv_capture_bank, R.id.imv_capture_joint })
  public void onTakeBankStatement(View view) {
    switch (view.getId()) {
      case R.id.imv_capture_bank:
        presenter.captureTarget = 1;
        presenter.permissionHelper.requestPermissions(new CapturePermissionCallback(presenter),
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        break;
      case R.id.imv_capture_joint:
        presenter.captureTarget = 2;
        presenter.permissionHelper.requestPermissions(new CapturePermissionCallback(presenter),
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        break;
      default:
        break;
    }
  }

  /**
   * Passes 1 or 2 to the presenter, the same numbers that captureTarget uses for the bank and
   * joint images.
   */
  @OnClick({ R.id.imv_gallery, R.id.imv_gallery_joint }) public void onGalleryClick(View view) {
    switch (view.getId()) {
      case R.id.imv_gallery:
        presenter.requestPageLoad(1);
        break;
      case R.id.imv_gallery_joint:
        presenter.requestPageLoad(2);
        break;
      default:
        break;
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      // 100 is the request code that startIdentityCapture uses.
      if (requestCode == 100) {
        // Identity capture returns the stored image path
        String resultPath = data.getStringExtra("au10tix_result");
        int captureTarget = presenter.captureTarget;
        // Target 1 fills the bank statement and target 2 the joint image. Any other value ignores
        // the result. The preview loads the plain file path.
        if (captureTarget != 1) {
          if (captureTarget == 2) {
            presenter.jointStatementFile = new File(resultPath);
            presenter.view.showJointStatementPreview(resultPath);
            presenter.view.showJointStatementReview();
          }
        } else {
          presenter.bankStatementFile = new File(resultPath);
          presenter.view.showBankStatementPreview(resultPath);
          presenter.view.showBankStatementReview();
        }
      } else if (requestCode == 101) {
        Uri uri = data.getData();
        if (uri != null) {
          String extension = ImageUtils.getFileExtension(uri, presenter.context);
          if (!ImageUtils.isFileSizeAllowed(uri, presenter.context)) {
            presenter.view.showFileSizeError();
          } else if (!presenter.allowedExtensions.contains(extension)) {
            presenter.view.showFileExtensionError(extension);
          } else {
            String path = AppUtils.getRealPath(presenter.context, uri);
            if (path != null) {
              int captureTarget = presenter.captureTarget;
              if (captureTarget != 1) {
                if (captureTarget == 2) {
                  presenter.jointStatementFile = new File(path);
                  // Gallery images are previewed from the content URI string, while the stored
                  // File uses the resolved real path.
                  String uriString = uri.toString();
                  presenter.view.showJointStatementPreview(uriString);
                  presenter.view.showJointStatementReview();
                }
              } else {
                presenter.bankStatementFile = new File(path);
                String uriString = uri.toString();
                presenter.view.showBankStatementPreview(uriString);
                presenter.view.showBankStatementReview();
              }
            } else {
              presenter.view.showFilePathError();
            }
          }
        }
      }
    }
  }

  @Override public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    // Both Done and Next advance, but only when the field has text. Returning false for an empty
    // field leaves the key to the default editor handling.
    if (EditorInfo.IME_ACTION_DONE == actionId || EditorInfo.IME_ACTION_NEXT == actionId) {
      if (textView.getText().length() > 0) {
        goToNextStep();
        return true;
      }
    }
    return false;
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // Hands the grant results to the presenter's permission helper. The PermissionResultCallback
    // wraps the presenter so it can react.
    presenter.permissionHelper.onRequestPermissionsResult(requestCode, grantResults,
        new PermissionResultCallback(presenter));
  }

  @Override public void onBackPressed() {
    // On the first page, back leaves the activity. On any later page it only steps the wizard back
    // one page.
    if (viewFlipper.getDisplayedChild() == 0) {
      super.onBackPressed();
    } else {
      goToPreviousStep();
    }
  }

  /**
   * Uses the right-side animations, the mirror of goToNextStep. The progress bar only moves back
   * while currentStep is above 0, so it never goes below its starting value. For example, progress
   * 25 with stepSize 10 at step 2 becomes 15 at step 1, animated from 25 to 15.
   */
  public final void goToPreviousStep() {
    viewFlipper.setInAnimation(
        AnimationUtils.loadAnimation(AddBankActivity.this, R.anim.flipper_in_from_right));
    viewFlipper.setOutAnimation(
        AnimationUtils.loadAnimation(AddBankActivity.this, R.anim.flipper_out_from_right));
    viewFlipper.showPrevious();
    if (customProgressBar.currentStep != 0) {
      customProgressBar.currentStep--;
      int progress = customProgressBar.progress;
      customProgressBar.progress = progress - customProgressBar.stepSize;
      customProgressBar.animateProgress(progress, customProgressBar.progress);
    }
    refreshCurrentStep();
  }

  @Override public void setupTitle() {
    trackEvent("Add Bank Account");
  }

  @Override public void onDeferredInit() {
    bankNameEdt.setOnEditorActionListener(this);
    bankBranchEdt.setOnEditorActionListener(this);
    bankSwiftEdt.setOnEditorActionListener(this);
    bankAccountHolderEdt.setOnEditorActionListener(this);
    bankAccountNumberEdt.setOnEditorActionListener(this);
    bankJointEd.setOnEditorActionListener(this);

    bankNameEdt.setConfirmButton(confirmBtn);
    // The bar starts at 5 rather than 0, animated up from 0, so the first page already shows some
    // progress.
    customProgressBar.progress = 5;
    customProgressBar.animateProgress(0.0F, 5);
    loadingDialog = AppUtils.createLoadingDialog(this);
    // The dialog cannot be dismissed by the user; only hideProgress closes it.
    loadingDialog.setCancelable(false);
  }

  @Override public void showBankStatementPreview(String path) {
    bankStatementResultImv.setVisibility(View.VISIBLE);
    ImageUtils.loadImage(bankStatementResultImv, path, null);
    // INVISIBLE keeps the placeholder's layout space, so the preview takes its place without
    // moving the page.
    bankStatementImv.setVisibility(View.INVISIBLE);
  }

  @Override public void showJointStatementPreview(String path) {
    jointIdResultImv.setVisibility(View.VISIBLE);
    ImageUtils.loadImage(jointIdResultImv, path, null);
    this.jointIdImv.setVisibility(View.INVISIBLE);
  }

  @Override public void showBankStatementReview() {
    // GONE removes the capture controls from the layout, and the review group takes their place.
    bankStatementTakePicGroup.setVisibility(View.GONE);
    bankStatementReviewPicGroup.setVisibility(View.VISIBLE);
  }

  @Override public void showJointStatementReview() {
    jointBankTakePicGroup.setVisibility(View.GONE);
    jointBankReviewPicGroup.setVisibility(View.VISIBLE);
  }

  @Override public void navigateToSuccess() {
    Uri baseUri = AppConfig.BASE_URI;
    // Finishing removes this screen from the back stack, so back from the success screen does not
    // return to the filled form.
    startActivity(new Intent(this, AddBankSuccessActivity.class));
    finish();
  }

  @Override public void showErrorMessage(String message) {
    AppUtils.showWarningOrPermissionDialog(this, message);
  }

  @Override public void openGallery() {
    Uri baseUri = AppConfig.BASE_URI;
    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
    photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    // The request code 101 is matched in onActivityResult, which checks the picked image.
    startActivityForResult(photoPickerIntent, 101);
  }

  @Override public void showFileExtensionError(String currentExtension) {
    AppUtils.showWarningOrPermissionDialog(this,
        getString(R.string.notice_upload_file_error_helper_extension, currentExtension));
  }

  @Override public void showFilePathError() {
    AppUtils.showWarningOrPermissionDialog(this,
        getString(R.string.notice_upload_file_error_file_path));
  }

  @Override public void showFileSizeError() {
    AppUtils.showWarningOrPermissionDialog(this,
        getString(R.string.notice_upload_file_error_helper_size));
  }

  @Override public void startIdentityCapture() {
    Uri baseUri = AppConfig.BASE_URI;
    Intent intent = new Intent(this, Au10TixActivity.class);
    // The gallery option is turned off on the capture screen, because picking from the gallery has
    // its own path with request code 101.
    intent.putExtra("show_gallery", false);
    startActivityForResult(intent, 100);
  }

  @Override public void showProgress() {
    loadingDialog.show();
  }

  @Override public void hideProgress() {
    loadingDialog.dismiss();
  }

  public final void refreshCurrentStep() {
    // Runs before screenName is reassigned, so it receives the name of the page being left.
    // setScreenName at the end then gets the new page's name.
    setTrackedScreen(screenName);
    // Visible by default. Only pages 5 and 8 hide the button, and each text page attaches it to
    // its own field through setConfirmButton.
    confirmBtn.setVisibility(View.VISIBLE);
    switch (viewFlipper.getDisplayedChild()) {
      case 0:
        screenName = "withdraw_bank_account_400";
        bankNameEdt.setConfirmButton(confirmBtn);
        showKeyboard();
        break;
      case 1:
        screenName = "withdraw_bank_account_500";
        bankBranchEdt.setConfirmButton(confirmBtn);
        showKeyboard();
        break;
      case 2:
        screenName = "withdraw_bank_account_600";
        bankSwiftEdt.setConfirmButton(confirmBtn);
        showKeyboard();
        break;
      case 3:
        screenName = "withdraw_bank_account_700";
        bankAccountHolderEdt.setConfirmButton(confirmBtn);
        showKeyboard();
        break;
      case 4:
        screenName = "withdraw_bank_account_800";
        bankAccountNumberEdt.setConfirmButton(confirmBtn);
        showKeyboard();
        break;
      case 5:
        screenName = "withdraw_bank_account_900";
        confirmBtn.setVisibility(View.GONE);
        hideKeyboard();
        break;
      case 6:
        hideKeyboard();
        screenName = "withdraw_bank_account_1000";
        // Page 6 has no text field. The button's enabled state comes from the stored
        // confirmEnabled flag instead.
        confirmBtn.setEnabled(confirmEnabled);
        break;
      case 7:
        showKeyboard();
        screenName = "withdraw_bank_account_1100";
        bankJointEd.setConfirmButton(confirmBtn);
        break;
      case 8:
        screenName = "withdraw_bank_account_1200";
        confirmBtn.setVisibility(View.GONE);
        hideKeyboard();
        break;
      default:
        break;
    }
    setScreenName(screenName);
  }

  public final void showKeyboard() {
    if (!keyboardVisible) {
      InputMethodManager inputMethodManager =
          (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      // toggleSoftInput flips the keyboard state rather than setting it, so keyboardVisible guards
      // it. Calling this twice without the flag would show the keyboard and then hide it again.
      inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
      keyboardVisible = true;
    }
  }

  public final void hideKeyboard() {
    if (keyboardVisible) {
      InputMethodManager inputMethodManager =
          (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      // This is the same toggle call as showKeyboard. Only the keyboardVisible check makes it a
      // hide.
      inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
      keyboardVisible = false;
    }
  }

  public final void goToNextStep() {
    viewFlipper.setInAnimation(
        AnimationUtils.loadAnimation(AddBankActivity.this, R.anim.flipper_in_from_left));
    viewFlipper.setOutAnimation(
        AnimationUtils.loadAnimation(AddBankActivity.this, R.anim.flipper_out_from_left));
    viewFlipper.showNext();
    int step = ++customProgressBar.currentStep;
    int progress = customProgressBar.progress;
    // The new progress is stored on the bar, and the same value is used as the animation target.
    float newProgress = customProgressBar.progress = progress + customProgressBar.stepSize;
    // On the last step the bar is filled completely
    customProgressBar.animateProgress(progress,
        step == customProgressBar.totalSteps && newProgress != 100.0F ? 100.0F : newProgress);
    refreshCurrentStep();
  }
}
