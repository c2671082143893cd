/*
 * Fills ConfirmDialog's five view fields from the inflated layout. It wires the negative and
 * positive buttons to their click handlers through debouncing listeners. The two clickable views
 * are kept so unbind can detach them. unbind nulls every field it set, and a second call throws.
 */
package mobi.gartator.ui.dialog.confirm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  private View viewNegative;

  private View viewPositive;

  public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or is not a TextView. The quoted text
    // only names the field in that message.
    target.confirmTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_confirm_dialog_title, "field 'confirmTitleTv'", TextView.class);
    target.confirmMessageTv = Utils.findRequiredViewAsType(source, R.id.tv_confirm_dialog_message, "field 'confirmMessageTv'", TextView.class);
    // A single lookup serves both the field and the click handler. castView checks the type, and
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm_dialog_negative, "field 'confirmNegativeTv' and method 'onNegativeConfirmClick'");
    target.confirmNegativeTv = Utils.castView(view, R.id.tv_confirm_dialog_negative, "field 'confirmNegativeTv'", TextView.class);
    viewNegative = view;
    // Debouncing ignores repeat taps until the next frame, so one quick double tap cannot run the
    // negative listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNegativeConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_dialog_positive, "field 'confirmPositiveTv' and method 'onPositiveConfirmClick'");
    target.confirmPositiveTv = Utils.castView(view, R.id.tv_confirm_dialog_positive, "field 'confirmPositiveTv'", TextView.class);
    viewPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Goes through onPositiveConfirmClick, so positiveListener and positiveAction run in its
        // order before dismiss.
        target.onPositiveConfirmClick();
      }
    });
    target.iconImv = Utils.findRequiredViewAsType(source, R.id.imv_confirm_icon, "field 'iconImv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local because the field is cleared before the view fields are nulled.
    ConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the fields null, setTitle on ConfirmDialog updates only its options and skips the view.
    target.confirmTitleTv = null;
    target.confirmMessageTv = null;
    target.confirmNegativeTv = null;
    target.confirmPositiveTv = null;
    target.iconImv = null;

    viewNegative.setOnClickListener(null);
    viewNegative = null;
    viewPositive.setOnClickListener(null);
    viewPositive = null;
  }
}
