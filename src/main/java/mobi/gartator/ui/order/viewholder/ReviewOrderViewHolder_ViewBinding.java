/*
 * Fills and clears the title and value fields of a review row. A missing id or wrong view type
 * throws during construction. unbind may run only once.
 */
package mobi.gartator.ui.order.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView;

public class ReviewOrderViewHolder_ViewBinding implements Unbinder {
  private ReviewOrderViewHolder target;

  public ReviewOrderViewHolder_ViewBinding(ReviewOrderViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error thrown when the lookup fails.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueTv'", FormattedPrecisionTextView.class);
  }

  @Override
  public void unbind() {
    ReviewOrderViewHolder target = this.target;
    // A second unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.valueTv = null;
  }
}
