/*
 * Binds the sign-in button of ResetPasswordSuccessfullyActivity so that a tap opens sign-in and
 * finishes this screen. The button is kept so its listener can be detached on unbind.
 */
package mobi.gartator.ui.forgotpassword;

import android.app.Activity;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import java.util.Objects;

import unnamed.IntentNavigator;

public class ResetPasswordSuccessfullyActivity_ViewBinding implements Unbinder {
  private ResetPasswordSuccessfullyActivity target;

  private View view7f0a06c6;

  public ResetPasswordSuccessfullyActivity_ViewBinding(ResetPasswordSuccessfullyActivity target) {
    // Searches the activity's decor view for the button.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordSuccessfullyActivity_ViewBinding(final ResetPasswordSuccessfullyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sign_in_btn, "method 'onClickOpenSignInScreen'");
    view7f0a06c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        Activity activity = target;
        Objects.requireNonNull(activity);
        IntentNavigator.openSignIn(activity);
        // Finishing after opening sign-in removes the success screen, so back from sign-in does
        // not return here.
        activity.finish();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordSuccessfullyActivity target = this.target;
    // Guards against a second unbind, after which the stored button is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0a06c6.setOnClickListener(null);
    view7f0a06c6 = null;
  }
}
