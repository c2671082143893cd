package unnamed;

import java.util.List;

/**
 * Output of PriceDistancePresenter, the limit order interactor: the order amount worked out from
 * the ladder, the trade fees and the built order.
 */
public interface PriceDistanceView extends OrderFormCallback {
    void showDistance(double amount);

    void showBanks(List tradeFees);

    default void submitOrder(TradeOrder order) {
        bindOrder(order);
    }
}
