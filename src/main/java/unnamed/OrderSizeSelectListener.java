/*
 * Fills the limit-order quantity field from a size option picked in the fragment's selection
 * layout, using the presenter's price, free balance, side and trade fee.
 */
package unnamed;

import java.util.Objects;

import mobi.gartator.ui.orderentry.orderform.BaseOrderEntryFragment;
import mobi.gartator.ui.orderentry.orderform.limit.LimitOrderFragment;
import mobi.gartator.widgets.viewGroup.SelectionLayout;

public final class OrderSizeSelectListener implements SelectionLayout.OnItemSelectListener {
    public final LimitOrderFragment fragment;

    public OrderSizeSelectListener(LimitOrderFragment limitOrderFragment) {
        this.fragment = limitOrderFragment;
    }

    @Override
    public final void onItemSelected(int i, String str) {
        LimitOrderFragment limitOrderFragment = this.fragment;
        Objects.requireNonNull(limitOrderFragment);
        // Option i of row 1 of PERCENT_OPTIONS, parsed as a double; it scales the free balance.
        double doubleValue = Double.parseDouble(BaseOrderEntryFragment.PERCENT_OPTIONS[1][i]);
        TradeOrderPresenter tradeOrderPresenter = limitOrderFragment.presenter;
        // Without an entered price, fall back to the last price.
        if (tradeOrderPresenter.inputPrice == 0.0) {
            // Writing back to inputPrice keeps the price used below and the price shown in step.
            tradeOrderPresenter.inputPrice = tradeOrderPresenter.lastPrice;
            ((LimitOrderView) tradeOrderPresenter.view).setPriceText(FormatUtils.truncateDecimals(tradeOrderPresenter.inputPrice, tradeOrderPresenter.formatter.getPrecisionFor(1)));
        }
        // Sell side: the quantity is this share of the free balance, for example option 0.25 on a
        // balance of 2 gives 0.5.
        double d = doubleValue * tradeOrderPresenter.freeBalance;
        if (!tradeOrderPresenter.orderParams.isSellSide()) {
            // Buy side: the balance share after applyCharge with the trade fee, divided by the
            // price. A zero price, possible when lastPrice is also 0, gives quantity 0 instead of
            // an infinite or NaN result.
            d = tradeOrderPresenter.inputPrice == 0.0 ? 0.0 : FeeUtils.applyCharge(tradeOrderPresenter.tradeFee, d) / tradeOrderPresenter.inputPrice;
        }
        ((LimitOrderView) tradeOrderPresenter.view).setQuantityText(FormatUtils.truncateDecimals(d, tradeOrderPresenter.formatter.getPrecisionFor(0)));
    }
}
