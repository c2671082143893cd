/*
 * Builds a stop order from the order entry data and the received trading config, then hands it to
 * the presenter's view for confirmation. Margin products take leverage and direction from the
 * config. CFD and perpetual products use the leverage passed in and pick margin type, funding
 * currency and direction from their own config settings.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class StopOrderConsumer implements Consumer<TradingConfig> {

    public final StopOrderPresenter view;
    public final OrderEntryData orderContext;

    public final double quantity;
    public final double price;
    public final int leverage;

    public StopOrderConsumer(StopOrderPresenter view, OrderEntryData orderContext, double quantity, double price, int leverage) {
        this.view = view;
        this.orderContext = orderContext;
        this.quantity = quantity;
        this.price = price;
        this.leverage = leverage;
    }

    @Override
    public void accept(TradingConfig config) {
        BaseInteractor presenter = this.view;
        OrderEntryData orderContext = this.orderContext;
        double quantity = this.quantity;
        double price = this.price;
        int leverage = this.leverage;
        TrailingStopOrderParcel order;
        if (orderContext.isMargin()) {
            Product product = orderContext.product;
            // Isolated margin funds in the product's quoted currency; otherwise the config's
            // funding currency is used.
            String fundingCurrency = config.isMarginTypeIsolated()
                    ? product.quotedCurrency : config.getFundingCurrency();
            String priceDistanceType = TradeOrder.PRICE_DISTANCE_TYPE;
            TradeOrder.TradeOrderBuilder builder = new TradeOrder.TradeOrderBuilder();
            builder.currencyPairCode = product.currencyPairCode;
            builder.tradingType = "margin";
            builder.orderType = "stop";
            builder.marginType = config.getMarginType();
            builder.fundingCurrency = fundingCurrency;
            builder.productCode = product.code;
            builder.productId = product.id;
            builder.quantity = quantity;
            builder.price = price;
            builder.side = orderContext.side;
            // Margin orders use the config's leverage level, so the leverage field is ignored on
            // this path.
            builder.leverageLevel = config.leverageLevel;
            builder.orderDirection = config.getMarginTradingMode();
            order = new TrailingStopOrderParcel(builder);
        } else {
            Product product = orderContext.product;
            // CFD checks the margin isolation flag and perpetual checks the perpetual one. For
            // example, a perpetual product with isolated perpetual margin funds in its quoted
            // currency, while a non-isolated one funds in the config's funding currency.
            String fundingCurrency = (orderContext.isCfd()
                    ? config.isMarginTypeIsolated() : config.isPerpetualMarginTypeIsolated())
                    ? product.quotedCurrency : config.getFundingCurrency();
            String priceDistanceType = TradeOrder.PRICE_DISTANCE_TYPE;
            TradeOrder.TradeOrderBuilder builder = new TradeOrder.TradeOrderBuilder();
            builder.currencyPairCode = product.currencyPairCode;
            builder.tradingType = orderContext.isCfd() ? "cfd" : "perpetual";
            builder.orderType = "stop";
            builder.marginType = orderContext.isCfd() ? config.getMarginType() : config.getPerpetualMarginType();
            builder.fundingCurrency = fundingCurrency;
            builder.productCode = product.code;
            builder.productId = product.id;
            builder.quantity = quantity;
            builder.price = price;
            builder.side = orderContext.side;
            // Unlike the margin branch, leverage comes from the value given to the constructor.
            builder.leverageLevel = leverage;
            builder.orderDirection = orderContext.isCfd() ? config.getInfinityTradingMode() : config.getPerpetualTradingMode();
            order = new TrailingStopOrderParcel(builder);
        }
        ((StopOrderCallback) presenter.view).showOrderConfirmation(order);
    }
}
