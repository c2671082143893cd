/*
 * Turns a price distance into a displayed amount and places limit orders from order entry. A
 * simple order is built directly as a spot limit order at leverage 1, funded in the product's
 * quoted currency, and handed to the view. Any other order waits for the order book from the data
 * manager. The book is then passed, with the section data, quantity, price and percentage, to
 * OrderRequestConsumer.
 */
package unnamed;

import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class PriceDistancePresenter extends InteractorPresenter<PriceDistanceView> {

    public PriceDistancePresenter(FeeHelper preferencesHelper, CurrencyUtils.Builder customFontUtils) {
        super(preferencesHelper, customFontUtils);
    }

    public void updateDistance(double distance, double price, boolean isBuy, List<OrderQuote> orderBook, Product product) {
        // The book fills the quantity at or better than the limit price, the rest at the limit
        // (isBuy is the sell flag here: buys pass false); the first value is the amount.
        double[] result = calculator.calculateLimitPrices(distance, price, isBuy, orderBook, product);
        view.showDistance(result[0]);
    }

    /**
     * percentage is used only on the non-simple path; a simple order ignores it.
     */
    public void placeOrder(OrderEntryData totalSections, double price, double quantity, int percentage) {
        if (totalSections.isSimpleOrder()) {
            Product product = totalSections.product;
            String distanceType = TradeOrder.PRICE_DISTANCE_TYPE;
            TradeOrder.TradeOrderBuilder builder = new TradeOrder.TradeOrderBuilder();
            builder.currencyPairCode = product.currencyPairCode;
            builder.tradingType = "spot";
            builder.orderType = "limit";
            builder.fundingCurrency = product.quotedCurrency;
            builder.productCode = product.code;
            builder.productId = product.id;
            builder.quantity = quantity;
            builder.price = price;
            builder.side = totalSections.side;
            builder.leverageLevel = 1;
            TradeOrder order = new ParcelableItem(builder);
            view.submitOrder(order);
        } else {
            // The book is read on the computation scheduler and delivered on the main thread, so
            // both consumers can touch the view; the subscription is tracked in subscriptions.
            Disposable disposable = dataManager.observeBook()
                    .subscribeOn(RxSchedulers.computationScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new OrderRequestConsumer(this, totalSections, quantity, price, percentage), new PlaceOrderErrorConsumer(this));
            subscriptions.add(disposable);
        }
    }
}
