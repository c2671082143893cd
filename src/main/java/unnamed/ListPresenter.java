package unnamed;

import java.util.List;

/**
 * Market order interactor: every change of the order is pushed through the debounced chart
 * subject, so only the last one after a pause is priced (LoadConsumer).
 */
public class ListPresenter extends DebouncedChartPresenter<ListPresenter.Callback> {
    /**
     * The margin setting as the form's onLeverageUpdated receives it on loading.
     */
    public TradingConfig tradingConfig;

    public ListPresenter(FeeHelper feeHelper, CurrencyUtils.Builder calculator) {
        super(feeHelper, calculator);
    }

    /**
     * Builds the market order for the entry, hands it to the form (the order the review shows)
     * and queues it for pricing.
     */
    public void updateOrder(OrderEntryData orderEntry, double price, double quantity, int leverageLevel) {
        Product product = orderEntry.product;
        TradeOrder.TradeOrderBuilder builder = new TradeOrder.TradeOrderBuilder();
        builder.currencyPairCode = product.currencyPairCode;
        builder.tradingType = orderEntry.isSpot() ? "spot"
                : orderEntry.isMargin() ? "margin" : orderEntry.isCfd() ? "cfd" : "perpetual";
        builder.orderType = "market";
        builder.fundingCurrency = product.quotedCurrency;
        builder.productCode = product.code;
        builder.productId = product.id;
        builder.quantity = quantity;
        builder.price = price;
        builder.side = orderEntry.side;
        builder.leverageLevel = leverageLevel;
        if (!orderEntry.isSpot()) {
            // As a limit order (OrderRequestConsumer): the saved margin type, with isolated margin
            // funded in the quoted currency, and direction; margin and CFD take the margin
            // settings, perpetual its own. The setting is the one that the margin settings last
            // stored, else the loaded one. The leverage stays the form's.
            TradingConfig config = dataManager.localService.observeMarginSetting().blockingGet(tradingConfig);
            boolean perpetual = !orderEntry.isMargin() && !orderEntry.isCfd();
            builder.marginType = perpetual ? config.getPerpetualMarginType() : config.getMarginType();
            builder.fundingCurrency = (perpetual ? config.isPerpetualMarginTypeIsolated() : config.isMarginTypeIsolated())
                    ? product.quotedCurrency : config.getFundingCurrency();
            builder.orderDirection = orderEntry.isMargin() ? config.getMarginTradingMode()
                    : orderEntry.isCfd() ? config.getInfinityTradingMode() : config.getPerpetualTradingMode();
        }
        TradeOrder order = new MarketOrder(builder);
        view.bindOrder(order);
        chartSubject.onNext(order);
    }

    /**
     * The market order presenter as this interactor reports to it.
     */
    public interface Callback extends OrderFormCallback {
        void selectTradeFee(List<TradeFee> tradeFees);

        void showError3(Throwable error);

        void onPriceCalculated(double amount);
    }
}
