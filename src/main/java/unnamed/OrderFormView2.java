package unnamed;

/**
 * The order form as the order presenters drive it: quantity, price, free balance, last price and
 * balance errors.
 */
public interface OrderFormView2 extends OrderEntryView {
    void showMessage(String message);

    void setQuantityText(String text);

    void setInputPrice(Product product, boolean forceOverwrite);

    void clearFreeBalance();

    void showFreeBalance(String text, double value, int limitCode);

    void showBalanceError();

    void hideBalanceError();

    void showLastPrice(String currencyCode, double lastPrice, PrecisionOptions precisionOptions);

    void setDecreaseQuantityEnabled(boolean enabled);

    /**
     * The price the order would fill at. The market order form has no price field to show it in.
     */
    default void showInputPrice(double price) {
    }
}
