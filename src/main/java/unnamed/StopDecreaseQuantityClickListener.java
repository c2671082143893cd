package unnamed;

import android.view.View;

import mobi.gartator.ui.orderentry.orderform.stop.StopOrderFragment;

/**
 * Focuses the quantity field, then lowers the quantity by one minimum order step.
 */
public final class StopDecreaseQuantityClickListener implements View.OnClickListener {
    public final StopOrderFragment fragment;

    public StopDecreaseQuantityClickListener(StopOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.quantityInput.requestFocus();
        fragment.presenter.updateMinQuantityText();
    }
}
