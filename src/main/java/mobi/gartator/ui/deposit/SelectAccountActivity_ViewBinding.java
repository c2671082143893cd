/*
 * Connects the back button in the activity's window to finish, so leaving that way also plays the
 * pop-up exit animation, and removes that listener on unbind.
 */
package mobi.gartator.ui.deposit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

public class SelectAccountActivity_ViewBinding implements Unbinder {
  private SelectAccountActivity target;

  private View view7f0a00b6;

  public SelectAccountActivity_ViewBinding(SelectAccountActivity target) {
    // Searching from the decor view finds back_button anywhere in the window; findRequiredView
    // throws if it is absent.
    this(target, target.getWindow().getDecorView());
  }

  public SelectAccountActivity_ViewBinding(final SelectAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackButtonClicked'");
    view7f0a00b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a00b6.setOnClickListener(null);
    view7f0a00b6 = null;
  }
}
