/*
 * Operations MarketDashboardPresenter calls on the market dashboard screen: the market, its
 * favourite state, the margin leverage subtitle, the market picker and the positions area. The
 * label methods take string resource IDs, not text.
 */
package unnamed;

import androidx.annotation.StringRes;

/**
 * The market dashboard screen as MarketDashboardPresenter drives it.
 */
public interface DashboardView extends BaseView {
    void showProductUnavailableWarning(String currencyCodePair);

    void setMarginLeverageSubtitle(int leverage);

    void openMarketPicker(int tradeType, String currentMarket);

    void setSubTitle(@StringRes int stringRes);

    void showLiveOrders();

    void trackSessionEnd();

    void showMarket(Product currentPair);

    void showFavorited();

    void showUnfavorited();

    void removePositionFragment();

    void setMarketType(int marketType);

    void setupScrollListener();

    void showPositions();

    void setButtonLabels(@StringRes int buyLabel, @StringRes int sellLabel);
}
