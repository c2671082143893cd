/*
 * Wires the close and sign-up views of SignInActivity. A debounced click on close finishes the
 * activity, and one on sign-up opens sign-up through IntentNavigator. Both listeners are removed
 * on unbind.
 */
package mobi.gartator.ui.signin;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import unnamed.IntentNavigator;

public class SignInActivity_ViewBinding implements Unbinder {
    private SignInActivity target;

    /**
     * Kept only so that unbind can remove the listeners set on these views.
     */
    private View closeView;
    private  View signUpView;
  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Uses the window decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
      this.target = target;

      View view;
      // Throws if either view is missing from the layout.
      view = Utils.findRequiredView(source, R.id.close_ic, "method 'onCloseClicked'");
      closeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.finish();
          }
      });
      view = Utils.findRequiredView(source, R.id.tv_signup, "method 'onSignUpClicked'");
      signUpView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              IntentNavigator.openSignUp(target);
          }
      });
  }

  @Override
  @CallSuper
  public void unbind() {
      SignInActivity target = this.target;
      // A second call throws, because target is nulled right after this check.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      closeView.setOnClickListener(null);
      closeView = null;
      signUpView.setOnClickListener(null);
      signUpView = null;
  }
}
