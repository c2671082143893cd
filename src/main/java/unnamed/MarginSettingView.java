package unnamed;

import java.util.List;

/**
 * The margin / infinity / perpetual order settings screen (MarginSettingActivity) as
 * MarginSettingsPresenter drives it: margin type (cross / isolated), trading mode, funding
 * currency and its accounts, leverage options (margin) or the leverage gauge (infinity,
 * perpetual), and the result returned to the order entry.
 */
public interface MarginSettingView extends BaseView {
    void showLoading();

    void hideLoading();

    /**
     * The market type of the product (1 margin, 2 infinity, 3 perpetual).
     */
    void setMarketType(int marketType);

    /**
     * The margin type, "cross" or "isolated".
     */
    void updateMarginType(String marginType);

    /**
     * The trading mode (one_direction, two_direction, netout).
     */
    void setCurrentMode(String mode);

    /**
     * The funding currency shown (the quoted currency for isolated margin).
     */
    void setFundingCurrency(String currency);

    /**
     * The accounts the funding currency can be picked from, and the current pick.
     */
    void setFundingCurrencies(List<Account2> accounts, String fundingCurrency);

    /**
     * Opens the funding currency picker on the given currency (cross margin only).
     */
    void openFundingCurrencies(String currency);

    /**
     * A warning under the funding currency (no account, or no account in that currency).
     */
    void showFundingCurrencyMessage(String message);

    void hideFundingCurrencyMessage();

    void showMessage(String message);

    /**
     * The fixed leverage choices of a margin product and the selected one.
     */
    void setLeverageOptions(int[] leverageOptions, int selected);

    /**
     * The leverage tiers of the infinity / perpetual gauge.
     */
    void setLeverageLevels(List<LeverageLimit> leverageLevels);

    /**
     * Shows the gauge on the given leverage, with the order quantity in the currency.
     */
    void updateInfinityLeverage(int leverageLevel, double quantity, Currency currency);

    /**
     * An information dialog: icon (or message) resource, title and content.
     */
    void showConfirmDialog(int messageResId, String title, String content);

    /**
     * Closes the screen handing the settings back to the order entry.
     */
    void returnOrderSetting(TradeSettings tradeSettings);

    /**
     * The risk limits explanation the leverage gauge opens (InfinityLeverageView): an information
     * dialog with the market's icon.
     */
    default void showRiskLimits(int icon, String title, String content) {
        showConfirmDialog(icon, title, content);
    }
}
