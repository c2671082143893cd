/*
 * Click handler on a stop-order form that focuses the price input and writes back a price derived
 * from the presenter's current input price and the product's tick size.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.orderentry.orderform.stop.StopOrderFragment;

public final class SubmitStopOrderClickListener implements View.OnClickListener {
    public final StopOrderFragment fragment;

    public SubmitStopOrderClickListener(StopOrderFragment stopOrderFragment) {
        this.fragment = stopOrderFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StopOrderFragment stopOrderFragment = this.fragment;
        // Focus moves to the price field first, so the text set below lands in the field that is
        // now focused.
        stopOrderFragment.priceInput.requestFocus();
        LimitOrderPresenter limitOrderPresenter = stopOrderFragment.presenter;
        // Uses the current input price and the product's tick size; the result is formatted with
        // the precision reported for 1 and shown through the presenter's view, which must be a
        // StopOrderContract.
        double price = AppUtils.addDecimals(limitOrderPresenter.inputPrice, limitOrderPresenter.orderParams.product.getTickSize());
        ((StopOrderContract) limitOrderPresenter.view).showPriceText(NumberFormatter.format(price, limitOrderPresenter.formatter.getPrecisionFor(1)));
    }
}
