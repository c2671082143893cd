package unnamed;

import mobi.gartator.ui.orderentry.orderform.BaseOrderEntryFragment;
import mobi.gartator.ui.orderentry.orderform.market.MarketOrderFragment;
import mobi.gartator.widgets.viewGroup.SelectionLayout;

/**
 * Fills the market order quantity with a share of the free balance. Option i of the first
 * PERCENT_OPTIONS row is the share: 0.5 of a balance of 200 gives 100. A buy spends the balance,
 * so the amount after fees is turned into a quantity at the last price.
 */
public final class MarketQuantityPercentListener implements SelectionLayout.OnItemSelectListener {
    public final MarketOrderFragment fragment;

    public MarketQuantityPercentListener(MarketOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int i, String str) {
        double share = Double.parseDouble(BaseOrderEntryFragment.PERCENT_OPTIONS[0][i]);
        TradeCalculatorPresenter presenter = fragment.presenter;
        double quantity = share * presenter.freeBalance;
        if (presenter.orderParams.isBuy()) {
            quantity = presenter.lastPrice == 0.0
                    ? 0.0 : FeeUtils.applyCharge(presenter.tradeFee, quantity) / presenter.lastPrice;
        }
        fragment.setQuantityText(FormatUtils.truncateDecimals(quantity, presenter.formatter.getPrecisionFor(0)));
    }
}
