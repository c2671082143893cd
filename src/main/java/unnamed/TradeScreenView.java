package unnamed;

/**
 * The edit order sheet (EditOrderDialog) as EditOrderPresenter drives it: the order's market
 * price, the price field's tick, progress while the edit is sent, errors, the confirmation of a
 * changed price / quantity, and the edited order.
 */
public interface TradeScreenView extends BaseView {
    /**
     * The edit is being sent: the submit button is disabled and the progress shows.
     */
    void showLoading();

    void hideLoading();

    void setEnabled(boolean enabled);

    /**
     * The product's tick size for the price field (buy orders round up).
     */
    void showAmount(double tickSize, boolean buy);

    /**
     * The best price of the order's side, e.g. "$" 101.5 with 1 decimal.
     */
    void showMarketPrice(String quotedSymbol, double price, int precision);

    void showMessage(String message);

    void showTitle(String message);

    void showError(String message);

    /**
     * Asks to confirm the edit (the new price / quantity, -1 when unchanged).
     */
    void showEditConfirmation(String message, Double newPrice, Double newQuantity);

    /**
     * The order as edited.
     */
    void showOrderPreview(OrderInfo orderInfo);

    /**
     * Reports the edit (order type, pair, order id, new price / quantity or null).
     */
    void showTradeSummary(String orderType, String currencyPairCode, String orderId, Double newPrice, Double newQuantity);
}
