/*
 * Presenter that turns a stop-order entry into a confirmation on its view. Spot entries get a
 * TradeOrder built on the spot; others first load data off the main thread and hand the result to
 * StopOrderConsumer.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StopOrderPresenter extends DebouncedChartPresenter<StopOrderCallback> {
    public StopOrderPresenter(FeeHelper feeHelper, CurrencyUtils.Builder formatter) {
        super(feeHelper, formatter);
    }

    public void placeStopOrder(OrderEntryData orderEntry, double price, double quantity, int leverage) {
        if (orderEntry.isSpot()) {
            Product product = orderEntry.product;
            String priceDistanceType = TradeOrder.PRICE_DISTANCE_TYPE;
            TradeOrder.TradeOrderBuilder stopOrderRequestBuilder = new TradeOrder.TradeOrderBuilder();
            stopOrderRequestBuilder.currencyPairCode = product.currencyPairCode;
            stopOrderRequestBuilder.tradingType = "spot";
            stopOrderRequestBuilder.orderType = "stop";
            stopOrderRequestBuilder.fundingCurrency = product.quotedCurrency;
            stopOrderRequestBuilder.productCode = product.code;
            stopOrderRequestBuilder.productId = product.id;
            stopOrderRequestBuilder.quantity = quantity;
            stopOrderRequestBuilder.price = price;
            stopOrderRequestBuilder.side = orderEntry.side;
            // Spot orders always use leverage 1; the leverage argument only reaches the non-spot
            // path.
            stopOrderRequestBuilder.leverageLevel = 1;
            // No network call on this path; the view shows the confirmation right away.
            view.showOrderConfirmation(new TrailingStopOrderParcel(stopOrderRequestBuilder));
            return;
        }

        // Loads on the io scheduler and delivers on the Android main thread; StopOrderConsumer
        // takes quantity before price, the reverse of this method's parameters.
        Disposable disposable = dataManager.load().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new StopOrderConsumer(
                this, orderEntry, quantity, price, leverage), new StopOrderErrorConsumer(this));
        // Added to subscriptions so it is tracked with the presenter's other subscriptions.
        subscriptions.add(disposable);
    }
}
