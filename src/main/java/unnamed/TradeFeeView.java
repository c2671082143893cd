/*
 * Maps the price distance presenter's callbacks onto the limit order screen's own methods through
 * default methods.
 */
package unnamed;

import java.util.List;

/**
 * The limit order presenter as PriceDistancePresenter reports to it.
 */
public interface TradeFeeView extends PriceDistanceView, PriceDistanceCallback {
    void selectTradeFee(List<TradeFee> tradeFees);

    void showTradeFeeError(Throwable error);

    void onAmountChanged(double requestedAmount);

    /**
     * The list arrives raw and is handed on as trade fees without a check.
     */
    @Override
    default void showBanks(List tradeFees) {
        selectTradeFee(tradeFees);
    }

    @Override
    default void onLoadError(Throwable error) {
        showTradeFeeError(error);
    }

    @Override
    default void showDistance(double amount) {
        onAmountChanged(amount);
    }
}
