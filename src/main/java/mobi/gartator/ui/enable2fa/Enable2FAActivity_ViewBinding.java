/*
 * Binds Enable2FAActivity's views, drawables and click handlers; ButterKnife.bind in the activity
 * creates this object and returns it as the Unbinder. Each field is looked up from the source
 * view, and every click is wrapped in DebouncingOnClickListener so back-to-back taps fire a
 * handler once. Several handlers act inline: skip and close both open the skip confirmation, the
 * store image opens the Play Store, the copy row puts the presenter's secret key on the clipboard,
 * and the error close icon hides the verification error. unbind reverses the bindings and may run
 * only once.
 */
package mobi.gartator.ui.enable2fa;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.GartatorButton;
import mobi.gartator.widgets.viewGroup.GartatorHeader;

import unnamed.ClipboardHelper;
import unnamed.IntentNavigator;
import unnamed.TokenPresenter;

public class Enable2FAActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private Enable2FAActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View nextBtnView;
  private View skipBtnView;
  private View closeBtnView;
  private View appStoreImgView;
  private View copyAuthCodeLayoutView;
  private View closeErrorImgView;

  public Enable2FAActivity_ViewBinding(Enable2FAActivity activity) {
    // Uses the decor view as the root, so any id in the activity's window can be found.
    this(activity, activity.getWindow().getDecorView());
  }

  public Enable2FAActivity_ViewBinding(final Enable2FAActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException naming the field, so a layout change fails at bind
    // time rather than later.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClickNextButton'");
    // castView checks that the found view has the declared type.
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", GartatorButton.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickNextButton(clicked);
      }
    });
    target.authCodeEdt = Utils.findRequiredViewAsType(source, R.id.auth_code_edt, "field 'authCodeEdt'", EditText.class);
    target.invalidAuthCodeTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'invalidAuthCodeTv'", TextView.class);
    target.verificationErrorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'verificationErrorLayout'");
    target.authSecretKeyTv = Utils.findRequiredViewAsType(source, R.id.auth_serect_key_tv, "field 'authSecretKeyTv'", TextView.class);
    target.copyAuthSecretKeyTv = Utils.findRequiredViewAsType(source, R.id.copy_auth_secret_key_tv, "field 'copyAuthSecretKeyTv'", TextView.class);
    // Both skip_button and, further down, close_button lead to the same skip confirmation.
    view = Utils.findRequiredView(source, R.id.skip_button, "field 'skipBtn' and method 'onSkipButtonClicked'");
    target.skipBtn = Utils.castView(view, R.id.skip_button, "field 'skipBtn'", GartatorButton.class);
    skipBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showSkipConfirmDialog();
      }
    });
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", GartatorHeader.class);
    view = Utils.findRequiredView(source, R.id.close_button, "field 'closeBtn' and method 'onCloseButtonClicked'");
    target.closeBtn = Utils.castView(view, R.id.close_button, "field 'closeBtn'", ImageView.class);
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showSkipConfirmDialog();
      }
    });
    // Bound only for its click; no field holds this view.
    view = Utils.findRequiredView(source, R.id.app_store_img, "method 'onClickOpenGoogleStore'");
    appStoreImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        IntentNavigator.openPlayStore(target);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_auth_code_layout, "method 'onCopyCodeClick'");
    copyAuthCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Copies the presenter's secretKey as it is at click time, not the text shown on screen,
        // under an empty clip label.
        Toast.makeText(target, R.string.sign_up_2fa_setup_copy_code, Toast.LENGTH_SHORT).show();
        TokenPresenter presenter = target.presenter;
        ClipboardHelper clipboardHelper = presenter.clipboardHelper;
        String secretKey = presenter.secretKey;
        ((ClipboardManager) clipboardHelper.context.getSystemService(Context.CLIPBOARD_SERVICE))
            .setPrimaryClip(ClipData.newPlainText("", secretKey));
      }
    });
    view = Utils.findRequiredView(source, R.id.close_error_img, "method 'onCloseErrorLayout'");
    closeErrorImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Has the same effect as hideVerificationError.
        target.verificationErrorLayout.setVisibility(View.GONE);
        target.authCodeEdt.setBackground(target.mInputSecretCodeNormal);
      }
    });

    Context context = source.getContext();
    // Loaded from the source view's context, replacing anything the fields held before.
    target.mInputSecretCodeNormal = context.getDrawable(R.drawable.enable_2fa_input_secret_code_bg);
    target.mInputSecretCodeError = context.getDrawable(R.drawable.enable_2fa_input_secret_code_error_bg);
  }

  @Override
  public void unbind() {
    Enable2FAActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewFlipper = null;
    target.nextBtn = null;
    target.authCodeEdt = null;
    target.invalidAuthCodeTv = null;
    target.verificationErrorLayout = null;
    target.authSecretKeyTv = null;
    target.copyAuthSecretKeyTv = null;
    target.skipBtn = null;
    target.headerView = null;
    target.closeBtn = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    skipBtnView.setOnClickListener(null);
    skipBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    appStoreImgView.setOnClickListener(null);
    appStoreImgView = null;
    copyAuthCodeLayoutView.setOnClickListener(null);
    copyAuthCodeLayoutView = null;
    closeErrorImgView.setOnClickListener(null);
    closeErrorImgView = null;
  }
}
