package unnamed;

import android.view.View;

import mobi.gartator.ui.orderentry.orderform.market.MarketOrderFragment;

/**
 * Focuses the quantity field, then lowers the quantity by one minimum order step.
 */
public final class DecreaseQuantityClickListener implements View.OnClickListener {
    public final MarketOrderFragment fragment;

    public DecreaseQuantityClickListener(MarketOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.quantityEdt.requestFocus();
        fragment.presenter.updateMinQuantityText();
    }
}
