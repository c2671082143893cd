/*
 * Stateless click handler that reads the order from the view tag's OrderViewHolder, turns its
 * trading type into a numeric code and opens the dashboard for that currency pair.
 */
package unnamed;

import android.view.View;

import mobi.gartator.ui.order.viewholder.OrderViewHolder;

public final class TradingTypeClickListener implements View.OnClickListener {
    /**
     * One shared instance is enough because the listener keeps no state.
     */
    public static final TradingTypeClickListener INSTANCE = new TradingTypeClickListener();

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        OrderInfo orderInfo = ((OrderViewHolder) tag).orderItem;
        String tradingType = orderInfo.tradingType;
        // Spot and unknown trading types map to 0
        int tradeType = 0;
        // Matching is exact and case-sensitive: "cfd" gives 2, while "Margin" falls to default and
        // gives 0; a null trading type makes this switch throw NullPointerException.
        switch (tradingType) {
            case "margin":
                tradeType = 1;
                break;
            case "cfd":
                tradeType = 2;
                break;
            case "perpetual":
                tradeType = 3;
                break;
            default:
                break;
        }
        IntentNavigator.openDashboardForPair(view.getContext(), orderInfo.currencyPairCode, tradeType);
    }
}
