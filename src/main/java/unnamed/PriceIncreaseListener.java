/*
 * On click, focuses the price input, adds one tick of the product to the presenter's current price
 * and writes the result back, truncated to the formatter's price precision.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.orderentry.orderform.limit.LimitOrderFragment;

/**
 * Raises the limit price by one tick of the product.
 */
public final class PriceIncreaseListener implements View.OnClickListener {
    public final LimitOrderFragment fragment;

    public PriceIncreaseListener(LimitOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.priceInput.requestFocus();
        TradeOrderPresenter presenter = fragment.presenter;
        // Example: a price of 100.5 with a tick of 0.5 gives 101.0, then shown with the digits
        // getPrecisionFor(1) returns.
        double price = AppUtils.addDecimals(presenter.inputPrice, presenter.orderParams.product.getTickSize());
        ((LimitOrderView) presenter.view).setPriceText(FormatUtils.truncateDecimals(price, presenter.formatter.getPrecisionFor(1)));
    }
}
