package unnamed;

import java.util.List;

/**
 * View contract for order entry: progress, cost and fees, the review and sign-in buttons.
 */
public interface OrderEntryView extends BaseView {
    void showProgress();
    void hideProgress();

    void setReviewEnabled(boolean enabled);

    void showSignInButton();

    void showReviewButton();

    void showCost(String currency, double cost, int precision);

    void hideCost();

    void clearCost();

    void onFeesEstimated(List<FeeItem> fees);

    void clearFees();

    void launchOrderReview(TradeOrder order, OrderEntryData orderEntryData);

    void applyStopLossTakeProfit(double price);

    void openOrderEntry(int productId, int tradingType, OrderEntryData orderEntryData);
}
