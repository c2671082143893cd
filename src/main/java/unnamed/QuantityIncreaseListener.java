/*
 * Focuses the trailing stop order form's quantity field on a click, then has the fragment's
 * presenter update the quantity text.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.orderentry.orderform.trailingstop.TrailingStopOrderFragment;

public final class QuantityIncreaseListener implements View.OnClickListener {
    public final TrailingStopOrderFragment fragment;

    public QuantityIncreaseListener(TrailingStopOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Focus is asked for first, so the field already holds it when its text changes.
        fragment.quantityEdt.requestFocus();
        fragment.presenter.updateQuantityText();
    }
}
