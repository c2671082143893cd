/*
 * Wires the success screen's OK button. After a debounced tap it opens the main screen only when
 * the flow began at sign-in, then finishes in every case, so otherwise the screen below is shown
 * again.
 */
package mobi.gartator.ui.enable2fa;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import unnamed.IntentNavigator;

public class Enable2FASuccessActivity_ViewBinding implements Unbinder {

  private Enable2FASuccessActivity target;

  private View okBtnView;

  /**
   * Uses the decor view as the root for the lookup.
   */
  public Enable2FASuccessActivity_ViewBinding(Enable2FASuccessActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public Enable2FASuccessActivity_ViewBinding(final Enable2FASuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException at bind time if the layout lacks ok_btn.
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onClickOpenMainScreen'");
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        if (target.isFromSignIn) {
          IntentNavigator.openMain(target);
        }
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    Enable2FASuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
