package unnamed;

import android.view.View;

import mobi.gartator.ui.orderentry.orderform.limit.LimitOrderFragment;

/**
 * Focuses the quantity field, then lowers the quantity by one minimum order step.
 */
public final class QuantityDecreaseListener implements View.OnClickListener {
    public final LimitOrderFragment fragment;

    public QuantityDecreaseListener(LimitOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.quantityInput.requestFocus();
        fragment.presenter.updateMinQuantityText();
    }
}
