/*
 * Binds the in-app message activity's seven views to its fields. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches a given root. Each lookup
 * fails if the view is missing or has another type, and unbind nulls the same fields, throwing if
 * called twice.
 */
package mobi.gartator.ui.inappmessage;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.GartatorButton;

public class IAMActivity_ViewBinding implements Unbinder {
  private IAMActivity target;

  public IAMActivity_ViewBinding(IAMActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding must happen after the layout is inflated, or the required lookups throw.
   */
  public IAMActivity_ViewBinding(IAMActivity target, View source) {
    this.target = target;

    target.inAppMessageContentTv = Utils.findRequiredViewAsType(source, R.id.tv_in_app_message_content, "field 'inAppMessageContentTv'", TextView.class);
    target.primaryB = Utils.findRequiredViewAsType(source, R.id.primary_button, "field 'primaryB'", GartatorButton.class);
    target.secondaryB = Utils.findRequiredViewAsType(source, R.id.secondary_button, "field 'secondaryB'", GartatorButton.class);
    target.inAppMessageContentWv = Utils.findRequiredViewAsType(source, R.id.wv_in_app_message_content, "field 'inAppMessageContentWv'", WebView.class);
    target.contentV = Utils.findRequiredView(source, R.id.frame_content, "field 'contentV'");
    target.loadingV = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingV'");
    target.notShowAgainCb = Utils.findRequiredViewAsType(source, R.id.cb_dont_show_again, "field 'notShowAgainCb'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    IAMActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so no code that touches the views should run on this
    // activity again.
    target.inAppMessageContentTv = null;
    target.primaryB = null;
    target.secondaryB = null;
    target.inAppMessageContentWv = null;
    target.contentV = null;
    target.loadingV = null;
    target.notShowAgainCb = null;
  }
}
