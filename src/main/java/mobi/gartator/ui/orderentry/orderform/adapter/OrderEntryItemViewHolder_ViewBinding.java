/*
 * Fills the two row view fields of an OrderEntryItemViewHolder from a source view and clears them
 * again on unbind. The constructor looks up each id and fails if the view is missing or has the
 * wrong type.
 */
package mobi.gartator.ui.orderentry.orderform.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView;

public class OrderEntryItemViewHolder_ViewBinding implements Unbinder {
    private OrderEntryItemViewHolder target;

    public OrderEntryItemViewHolder_ViewBinding(OrderEntryItemViewHolder target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.valueTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueTv'", FormattedPrecisionTextView.class);
    }

    @Override public void unbind() {
        OrderEntryItemViewHolder target = this.target;
        // A second unbind call finds target already null and throws, so the fields are cleared at
        // most once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.valueTv = null;
    }
}
