package unnamed;

import android.view.View;

import mobi.gartator.ui.orderentry.orderform.limit.LimitOrderFragment;

/**
 * Lowers the limit price by one tick of the product; a result of zero or less blanks the field.
 */
public final class PriceDecreaseListener implements View.OnClickListener {
    public final LimitOrderFragment fragment;

    public PriceDecreaseListener(LimitOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.priceInput.requestFocus();
        TradeOrderPresenter presenter = fragment.presenter;
        double price = AppUtils.subtractDecimals(presenter.inputPrice, presenter.orderParams.product.getTickSize());
        ((LimitOrderView) presenter.view).setPriceText(price > 0
                ? FormatUtils.truncateDecimals(price, presenter.formatter.getPrecisionFor(1)) : "");
    }
}
