/*
 * Wires the welcome screen's three buttons: sign-in and sign-up hand off to IntentNavigator, and
 * the close icon finishes the activity. Only signInBtn is also stored as a field on the activity.
 * The other two views are kept here only so that unbind can detach their listeners.
 */
package mobi.gartator.ui.welcome;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.TextButton;

import unnamed.IntentNavigator;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View viewSignInBtn;

  private View viewCloseIcon;

  private View viewSignUpBtn;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // The sign-in view is looked up once and serves both as the underlined field and as the click
    // target. A missing id, or a view that is not a TextButton, throws here.
    view = Utils.findRequiredView(source, R.id.sign_in_btn, "field 'signInBtn' and method 'onSignInButtonClicked'");
    target.signInBtn = Utils.castView(view, R.id.sign_in_btn, "field 'signInBtn'", TextButton.class);
    viewSignInBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        IntentNavigator.openSignIn(target);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_btn, "method 'onSignUpButtonClicked'");
    viewSignUpBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        IntentNavigator.openSignUp(target);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_icon, "method 'onCloseButtonClicked'");
    viewCloseIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calling finish instead of onBackPressed runs the activity's overridden finish, so
        // closing uses the popup-out animation.
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signInBtn = null;

    viewSignInBtn.setOnClickListener(null);
    viewSignInBtn = null;
    viewSignUpBtn.setOnClickListener(null);
    viewSignUpBtn = null;
    viewCloseIcon.setOnClickListener(null);
    viewCloseIcon = null;
  }
}
