/*
 * Binds the forgot-password fragment's two input fields, its link text and its send button inside
 * the given view. A tap on the button goes through a debounced listener to onClickForgotPassword.
 * Unbind clears every field and the listener, and can run only once.
 */
package mobi.gartator.ui.forgotpassword.forgot;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.ErrorEditText;
import mobi.gartator.widgets.GartatorButton;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  private View view7f0a06bd;

  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.emailEdt = Utils.findRequiredViewAsType(source, R.id.email_edt, "field 'emailEdt'", ErrorEditText.class);
    target.authCodeEdt = Utils.findRequiredViewAsType(source, R.id.auth_code_edt, "field 'authCodeEdt'", ErrorEditText.class);
    target.withoutAuthTv = Utils.findRequiredViewAsType(source, R.id.without_auth_tv, "field 'withoutAuthTv'", TextView.class);
    // The button is looked up once and then cast, since it serves both as the sendTokenBtn field
    // and as the click source.
    view = Utils.findRequiredView(source, R.id.send_token_button, "field 'sendTokenBtn' and method 'onClickForgotPassword'");
    target.sendTokenBtn = Utils.castView(view, R.id.send_token_button, "field 'sendTokenBtn'", GartatorButton.class);
    view7f0a06bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPassword();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // A second call finds target cleared and throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEdt = null;
    target.authCodeEdt = null;
    target.withoutAuthTv = null;
    target.sendTokenBtn = null;

    // Removing the listener stops the button from calling into the fragment after unbind.
    view7f0a06bd.setOnClickListener(null);
    view7f0a06bd = null;
  }
}
