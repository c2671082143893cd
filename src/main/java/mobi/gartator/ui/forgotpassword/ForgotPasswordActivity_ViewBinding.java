/*
 * Connects ForgotPasswordActivity to its layout. It fills the pager field, wires the close icon to
 * finish the activity and wires the sign-up text to open sign-up. Both clicked views are kept so
 * unbind can detach their listeners. Unbind clears the target, so it can run only once.
 */
package mobi.gartator.ui.forgotpassword;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import java.util.Objects;

import mobi.gartator.widgets.viewGroup.CustomViewPager;

import unnamed.IntentNavigator;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  private View view7f0a01a6;

  private View view7f0a08dd;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Uses the window's decor view as the root in which the bound views are searched.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup; the quoted description names the field in the error raised when the view
    // is missing or of another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.close_ic, "method 'onCloseClicked'");
    view7f0a01a6 = view;
    // The debounced listener finishes the activity directly on a tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signup, "method 'onSignUpClicked'");
    view7f0a08dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ForgotPasswordActivity activity = target;
        Objects.requireNonNull(activity);
        IntentNavigator.openSignUp(activity);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind finds target null and throws instead of touching fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    view7f0a01a6.setOnClickListener(null);
    view7f0a01a6 = null;
    view7f0a08dd.setOnClickListener(null);
    view7f0a08dd = null;
  }
}
