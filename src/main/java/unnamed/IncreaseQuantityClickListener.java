/*
 * On a click, moves focus to the market order fragment's quantity field, then has its presenter
 * refresh the quantity text.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.orderentry.orderform.market.MarketOrderFragment;

public final class IncreaseQuantityClickListener implements View.OnClickListener {
    public final MarketOrderFragment fragment;

    public IncreaseQuantityClickListener(MarketOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.quantityEdt.requestFocus();
        fragment.presenter.updateQuantityText();
    }
}
