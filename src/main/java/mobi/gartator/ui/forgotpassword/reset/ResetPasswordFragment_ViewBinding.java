/*
 * Connects ResetPasswordFragment's annotated fields and click handlers to views in the inflated
 * layout, then undoes the connection. The constructor looks up each view by id, failing if one is
 * missing or of the wrong type, and assigns it to the fragment. It hooks the button to
 * onClickResetPassword and the eye icon to onShowHidePasswordClicked. unbind clears the fields and
 * listeners and may run only once.
 */
package mobi.gartator.ui.forgotpassword.reset;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.ErrorEditText;
import mobi.gartator.widgets.GartatorButton;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
  private ResetPasswordFragment target;

  /**
   * Kept so that unbind can remove the listeners installed in the constructor.
   */
  private View changePasswordClickView;
  private View hidePasswordClickView;

  public ResetPasswordFragment_ViewBinding(final ResetPasswordFragment resetPasswordFragment,
      View source) {
    target = resetPasswordFragment;

    View view;
    resetPasswordFragment.resetTokenEdt = Utils.findRequiredViewAsType(source, R.id.reset_token_edt, "field 'resetTokenEdt'", ErrorEditText.class);
    resetPasswordFragment.newPasswordEdt = Utils.findRequiredViewAsType(source, R.id.new_password_edt, "field 'newPasswordEdt'", ErrorEditText.class);
    resetPasswordFragment.authCodeEdt = Utils.findRequiredViewAsType(source, R.id.auth_code_edt, "field 'authCodeEdt'", ErrorEditText.class);
    view = Utils.findRequiredView(source, R.id.change_password_btn, "field 'changePasswordBtn' and method 'onClickResetPassword'");
    resetPasswordFragment.changePasswordBtn = Utils.castView(view, R.id.change_password_btn, "field 'changePasswordBtn'", GartatorButton.class);
    changePasswordClickView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not send two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        resetPasswordFragment.onClickResetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_password_icon, "field 'showHidePasswordIv' and method 'onShowHidePasswordClicked'");
    resetPasswordFragment.showHidePasswordIv = Utils.castView(view, R.id.hide_password_icon, "field 'showHidePasswordIv'", ImageView.class);
    hidePasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        resetPasswordFragment.onShowHidePasswordClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetTokenEdt = null;
    target.newPasswordEdt = null;
    target.authCodeEdt = null;
    target.changePasswordBtn = null;
    target.showHidePasswordIv = null;

    // Removing the listeners drops their references to the fragment, so the views no longer reach
    // it.
    changePasswordClickView.setOnClickListener(null);
    changePasswordClickView = null;
    hidePasswordClickView.setOnClickListener(null);
    hidePasswordClickView = null;
  }
}
