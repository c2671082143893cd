package unnamed;

import android.view.View;

import mobi.gartator.ui.orderentry.orderform.trailingstop.TrailingStopOrderFragment;

public final class TrailingStopClickListener implements View.OnClickListener {
    
    public final TrailingStopOrderFragment fragment;
    
    public TrailingStopClickListener(TrailingStopOrderFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        // The decrease quantity button: the quantity field takes focus and steps down one
        // minimum order quantity (as the other forms' decrease buttons).
        fragment.quantityEdt.requestFocus();
        fragment.presenter.updateMinQuantityText();
    }
}
