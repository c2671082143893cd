package unnamed;

/**
 * The order entry screen as OrderEntryPresenter drives it: the form of the chosen order type,
 * the pair, the type picker and the margin settings.
 */
public interface OrderEntryScreenView extends BaseView {
    void showOrderForm(int orderCategory, OrderEntryData orderData);

    void showCurrencyPair(Product product);

    void setSubTitle(String subTitle1, String subTitle2);

    void showOrderTypesDialog(int currentOrderType);

    void openMarginSettings(Product product);

    void openInfinitySettings(Product product);

    void openPerpetualSettings(Product product);

    void applyOrderSetting(TradeSettings setting, OrderEntryData orderEntry);

    void logSessionEnd();
}
