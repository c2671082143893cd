/*
 * A ButterKnife binding that fills MarginTypeMenuLayout's two check-mark fields by view id;
 * findRequiredViewAsType fails if a view is missing or has the wrong type. unbind clears the
 * fields and can run only once.
 */
package mobi.gartator.widgets.viewGroup;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

public class MarginTypeMenuLayout_ViewBinding implements Unbinder {
  private MarginTypeMenuLayout target;

  public MarginTypeMenuLayout_ViewBinding(MarginTypeMenuLayout target) {
    // The target view itself serves as the root for the id lookups.
    this(target, target);
  }

  public MarginTypeMenuLayout_ViewBinding(MarginTypeMenuLayout target, View source) {
    this.target = target;

    target.crossCheckedIv = Utils.findRequiredViewAsType(source, R.id.cross_checked_ic, "field 'crossCheckedIv'", ImageView.class);
    target.isolatedCheckedIv = Utils.findRequiredViewAsType(source, R.id.isolated_checked_ic, "field 'isolatedCheckedIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MarginTypeMenuLayout target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crossCheckedIv = null;
    target.isolatedCheckedIv = null;
  }
}
