/*
 * Looks up each annotated view of a balance row by id, casts it to the field's type and stores it
 * on the holder; unbind nulls those same fields. ButterKnife.bind in the holder's constructor
 * creates this class, so all five fields are set by the time that constructor returns.
 */
package mobi.gartator.ui.wallet.balances;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.HideValueTextView;

public class BalancesViewHolder_ViewBinding implements Unbinder {
  private BalancesViewHolder target;

  public BalancesViewHolder_ViewBinding(BalancesViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, with the quoted field name in the
    // message. A layout change therefore fails at bind time instead of leaving a null field for
    // later.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_value, "field 'balanceTv'", HideValueTextView.class);
    target.aggregateBalanceTv = Utils.findRequiredViewAsType(source, R.id.aggregate_balance_value, "field 'aggregateBalanceTv'", HideValueTextView.class);
    target.eyeShowHideBtn = Utils.findRequiredViewAsType(source, R.id.eye_image_view, "field 'eyeShowHideBtn'", ImageView.class);
    target.underlineView = Utils.findRequiredViewAsType(source, R.id.underline_view, "field 'underlineView'", ImageView.class);
  }

  @Override
  public void unbind() {
    BalancesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.balanceTv = null;
    target.aggregateBalanceTv = null;
    target.eyeShowHideBtn = null;
    target.underlineView = null;
  }
}
