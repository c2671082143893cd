/*
 * Display and navigation callbacks for the margin settings screen. They cover the funding currency
 * choice, margin type and mode, leverage options and limits, and messages, and they hand back the
 * chosen trade settings.
 */
package unnamed;

import java.util.List;

/**
 * The margin and leverage settings screen.
 */
public interface MarginSettingView extends BaseView {

    void showFundingCurrencyList(List<WalletAccount> accounts);

    void openFundingCurrencies(String currencyName);

    void showLoading();

    void hideLoading();

    void setCurrentMode(String modeValue);

    void setFundingCurrency(String currencyName);

    void setFundingCurrencies(List<WalletAccount> accounts, String fundingCurrencyName);

    void updateMarginType(String marginTypeValue);

    void setMarketType(int marketType);

    void showMessage(String message);

    void showFundingCurrencyMessage(String message);

    void hideFundingCurrencyMessage();

    void returnOrderSetting(TradeSettings tradeSettings);

    void setLeverageOptions(int[] leverageOptions, int selected);

    void setLeverageLevels(List<LeverageLimit> leverageLevels);

    void updateInfinityLeverage(int leverageLevel, double quantity, Currency currency);

    void showConfirmDialog(int messageResId, String buttonTextResId, String buttonConfirmResId);

    /** The risk-limits info (InfinityLeverageView): the icon, title and content in an info dialog. */
    default void showRiskLimits(int iconRes, String title, String content) {
        // Reuses the confirm dialog: the icon resource is passed as its first int argument, and
        // the title and content fill its two strings. Any change to showConfirmDialog therefore
        // changes this dialog too.
        showConfirmDialog(iconRes, title, content);
    }
}
