package unnamed;

import android.content.Context;

/**
 * Presenter of the trailing stop order form (TrailingStopOrderFragment). The order is a stop that
 * trails the last price by a distance, given either as a price ("price") or as a percentage of the
 * last price ("percentage"). The order is built by TrailingStopOrderPresenter, which reports back
 * here as its TrailingStopOrderView.
 */
public class TrailingStopFormPresenter
        extends AbstractOrderPresenter<TrailingStopFormView, TrailingStopOrderPresenter>
        implements TrailingStopOrderView {

    public static final String DISTANCE_PRICE = "price";
    public static final String DISTANCE_PERCENTAGE = "percentage";

    /**
     * "price" or "percentage"; the fragment sets it on each mode switch.
     */
    public String distanceType = DISTANCE_PRICE;
    /**
     * The distance as typed, in the unit of distanceType.
     */
    public double distance;
    /**
     * The last traded price, -1 until the first price list arrives.
     */
    public double lastPrice = -1;

    public TrailingStopFormPresenter(Context context, TrailingStopOrderPresenter interactor) {
        super(context, interactor);
        // Makes this presenter the interactor's view, so the built order and its errors land here.
        this.interactor.view = this;
    }

    public boolean isPercentage() {
        return DISTANCE_PERCENTAGE.equals(distanceType);
    }

    /**
     * Works out the trigger price from the last price and the distance: a buy trails above the
     * market, a sell below it. The trigger price becomes the form's input price (0 while unknown).
     */
    public void refreshDistance() {
        if (orderParams == null || lastPrice <= 0 || !(distance > 0)) {
            inputPrice = 0;
            refreshView();
            return;
        }
        double offset = isPercentage() ? lastPrice * distance / 100.0 : distance;
        inputPrice = orderParams.isBuy() ? lastPrice + offset : Math.max(0, lastPrice - offset);
        view.showInputPrice(inputPrice);
        refreshView();
    }

    /**
     * Prices the order at the trigger price: the amount, the cost in the balance currency (after
     * leverage and, for crypto balances, the haircut), and the order request itself.
     */
    @Override
    public void refreshView() {
        // Drops the previous order first, so it stays null whenever the checks below fail.
        this.order = null;
        if (view == null || orderParams == null) {
            return;
        }
        if (quantity <= 0 || !hasInputPrice() || !(distance > 0)) {
            amount = 0;
            view.setReviewEnabled(false);
            view.clearCost();
            return;
        }
        amount = inputPrice * quantity;
        if (exchangeRate != -1 && balance != null) {
            double requiredFunds = amount * exchangeRate / Math.max(1, leverageLevel);
            if (!orderParams.isHaircutExempt() && balance.isCrypto) {
                requiredFunds = applyHaircut(requiredFunds);
            }
            validateQuantity(requiredFunds);
            view.showCost(balance.currencySymbol, requiredFunds, balance.precision);
        }
        loadData();
    }

    @Override
    public void loadData() {
        if (isReadyToSubmit()) {
            interactor.placeTrailingStopOrder(orderParams, inputPrice, quantity, distanceType, distance, leverageLevel);
        }
    }

    @Override
    public void onPriceChanged(double price) {
        this.lastPrice = price;
        if (orderParams != null && orderParams.product != null) {
            view.showLastPrice(orderParams.product.symbol, price, formatter);
        }
        refreshDistance();
    }

    /**
     * Releases what the interactor still holds (after detachView there is nothing left).
     */
    public void destroy() {
        if (interactor != null) {
            interactor.dispose();
        }
    }
}
