/*
 * Binds MarginTypeInfoDialog's messageTv and titleTv from a root view the caller supplies, and
 * nulls both fields on unbind. A second unbind throws IllegalStateException.
 */
package mobi.gartator.ui.orderentry.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

public class MarginTypeInfoDialog_ViewBinding implements Unbinder {
  private MarginTypeInfoDialog target;

  /**
   * There is no window to fall back on, so the caller must pass the root view; both ids must exist
   * under it or the lookup throws.
   */
  public MarginTypeInfoDialog_ViewBinding(MarginTypeInfoDialog target, View source) {
    this.target = target;

    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MarginTypeInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTv = null;
    target.titleTv = null;
  }
}
