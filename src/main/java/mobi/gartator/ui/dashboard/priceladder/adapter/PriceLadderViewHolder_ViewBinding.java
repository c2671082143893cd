/*
 * Looks up the row's price and quantity text views, main layout and quantity background from the
 * row view and stores them in the holder. unbind nulls those four fields so the holder drops its
 * view references.
 */
package mobi.gartator.ui.dashboard.priceladder.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartator.liquid.R;

import mobi.gartator.widgets.viewCustom.FormattedPrecisionTextView;

public class PriceLadderViewHolder_ViewBinding implements Unbinder {

    private PriceLadderViewHolder target;

    public PriceLadderViewHolder_ViewBinding(PriceLadderViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a
        // FormattedPrecisionTextView.
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", FormattedPrecisionTextView.class);
        target.quantityTv = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantityTv'", FormattedPrecisionTextView.class);
        target.mainLayout = Utils.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
        target.quantityBackground = Utils.findRequiredView(source, R.id.quantity_background, "field 'quantityBackground'");
    }

    @Override
    public void unbind() {
        PriceLadderViewHolder target = this.target;
        // A second unbind finds target already null and throws, since target is cleared before the
        // fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.priceTv = null;
        target.quantityTv = null;
        target.mainLayout = null;
        target.quantityBackground = null;
    }
}
