package unnamed;

/**
 * The order presenter as the trailing stop interactor (TrailingStopOrderPresenter) reports to it:
 * a built order, or the error that stopped it.
 */
public interface TrailingStopOrderView extends OrderFormCallback, ScreenContract {
    default void showOrderConfirmation(TradeOrder order) {
        bindOrder(order);
    }
}
