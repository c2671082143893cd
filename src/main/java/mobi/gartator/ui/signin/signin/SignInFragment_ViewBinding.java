/*
 * Binds the sign-in fragment's views by id into its public fields and attaches three debounced
 * click handlers: the password visibility toggle, forgot password, and sign-in. unbind clears
 * those fields and listeners and can run only once; a second call throws.
 */
package mobi.gartator.ui.signin.signin;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.ui.forgotpassword.ForgotPasswordActivity;
import mobi.gartator.widgets.ErrorEditText;
import mobi.gartator.widgets.GartatorButton;

public class SignInFragment_ViewBinding implements Unbinder {
  private SignInFragment target;

  private View hidePasswordIconView;

  private View forgotPasswordView;

  private View signInView;

  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the layout has no such id; the description
    // string is used in that exception's message.
    view = Utils.findRequiredView(source, R.id.hide_password_icon, "field 'showHidePasswordIv' and method 'onShowHidePasswordClicked'");
    target.showHidePasswordIv = Utils.castView(view, R.id.hide_password_icon, "field 'showHidePasswordIv'", ImageView.class);
    hidePasswordIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each tap flips passwordVisible and switches the icon and the transformation together, so
        // all three stay in step: masked shows the "show" icon, and plain text shows the "hide"
        // icon.
        if (target.passwordVisible) {
          target.passwordVisible = false;
          target.showHidePasswordIv.setImageResource(R.drawable.ic_show_password);
          target.passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
          target.passwordVisible = true;
          target.showHidePasswordIv.setImageResource(R.drawable.ic_hide_password);
          target.passwordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // After the transformation changes, the cursor is placed at the end of the password text.
        target.passwordEdt.setSelection(target.passwordEdt.length());
      }
    });
    target.emailEdt = Utils.findRequiredViewAsType(source, R.id.email_input_view, "field 'emailEdt'", ErrorEditText.class);
    target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.password_input_view, "field 'passwordEdt'", ErrorEditText.class);
    view = Utils.findRequiredView(source, R.id.forgot_password_button, "field 'forgotPasswordBtn' and method 'onForgotPasswordClicked'");
    target.forgotPasswordBtn = Utils.castView(view, R.id.forgot_password_button, "field 'forgotPasswordBtn'", GartatorButton.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        Activity activity = target.getActivity();
        activity.startActivity(new Intent(activity, ForgotPasswordActivity.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_btn, "field 'signInBtn' and method 'onLoginButtonClicked'");
    target.signInBtn = Utils.castView(view, R.id.sign_in_btn, "field 'signInBtn'", GartatorButton.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The button sends the raw field text straight to login, with none of the checks the
        // keyboard DONE path runs first.
        target.presenter.login(target.emailEdt.getStringText(), target.passwordEdt.getStringText());
      }
    });
  }

  @Override
  public void unbind() {
    SignInFragment target = this.target;
    // target is cleared to null below, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showHidePasswordIv = null;
    target.emailEdt = null;
    target.passwordEdt = null;
    target.forgotPasswordBtn = null;
    target.signInBtn = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the click
    // handlers.
    hidePasswordIconView.setOnClickListener(null);
    hidePasswordIconView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    signInView.setOnClickListener(null);
    signInView = null;
  }
}
