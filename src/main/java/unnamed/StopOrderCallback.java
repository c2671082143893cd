package unnamed;

/**
 * The order presenter as the stop order interactor (StopOrderPresenter) reports to it.
 */
public interface StopOrderCallback extends OrderFormCallback {
    void refreshView();

    void setPrice(double price);

    void loadData();

    void onPriceChanged(double lastTrade);

    /**
     * The order built by the interactor is the one the review will show.
     */
    default void showOrderConfirmation(TradeOrder order) {
        bindOrder(order);
    }
}
