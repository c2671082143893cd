/*
 * Handles clicks on the stop order form's price decrement button. It focuses the price field,
 * subtracts the product's tick size from the presenter's current price, and writes the result
 * through the StopOrderContract view.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.orderentry.orderform.stop.StopOrderFragment;

/**
 * Focuses the stop price field, then lowers the price by one tick of the product.
 */
public final class DecreasePriceClickListener implements View.OnClickListener {
    public final StopOrderFragment fragment;

    public DecreasePriceClickListener(StopOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.priceInput.requestFocus();
        LimitOrderPresenter presenter = fragment.presenter;
        // A result of zero or below shows an empty field; for example, price 0.5 with tick 0.5
        // gives 0, so the field clears.
        double price = AppUtils.subtractDecimals(presenter.inputPrice, presenter.orderParams.product.getTickSize());
        ((StopOrderContract) presenter.view).showPriceText(price > 0
                ? NumberFormatter.format(price, presenter.formatter.getPrecisionFor(1)) : "");
    }
}
