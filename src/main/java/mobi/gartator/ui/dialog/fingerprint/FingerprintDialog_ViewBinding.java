/*
 * Binds FingerprintDialog's description text, icon and button from the inflated layout. It
 * connects the button to onOkClick through a debouncing click listener. unbind nulls the three
 * fields and removes the listener. With those fields null, the dialog's result callbacks take
 * their resetAuth branch.
 */
package mobi.gartator.ui.dialog.fingerprint;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.GartatorButton;

public class FingerprintDialog_ViewBinding implements Unbinder {
  private FingerprintDialog target;

  private View viewButton;

  public FingerprintDialog_ViewBinding(final FingerprintDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its view is missing or of another type. The quoted text only names the
    // field in the error.
    target.descTv = Utils.findRequiredViewAsType(source, R.id.dialog_fingerprint_desc, "field 'descTv'", TextView.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.dialog_fingerprint_icon, "field 'iconIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dialog_fingerprint_button, "field 'buttonQb' and method 'onOkClick'");
    target.buttonQb = Utils.castView(view, R.id.dialog_fingerprint_button, "field 'buttonQb'", GartatorButton.class);
    viewButton = view;
    // The debouncer drops repeat taps until the next frame, so onOkClick cancels once per tap
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOkClick();
      }
    });
  }

  @Override
  public void unbind() {
    FingerprintDialog target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the dialog's result callbacks see missing views and call resetAuth.
    target.descTv = null;
    target.iconIv = null;
    target.buttonQb = null;

    viewButton.setOnClickListener(null);
    viewButton = null;
  }
}
