/*
 * Builds a trailing-stop order from the entry values stored here and the TradingConfig received
 * from an Rx stream, then passes it to showOrderConfirmation on the presenter's
 * TrailingStopOrderView. Margin entries read the margin settings and take their leverage from the
 * config. Other entries are sent as cfd or perpetual, with settings chosen by that split.
 */
package unnamed;

import java.util.Objects;
import io.reactivex.functions.Consumer;

public final class TrailingStopOrderConsumer implements Consumer {
    public final TrailingStopOrderPresenter presenter;
    public final OrderEntryData orderEntry;
    public final double quantity;
    public final double price;
    public final String trailingStopType;
    public final double trailingStopValue;
    /**
     * Used only in the non-margin branch; margin orders use config.leverageLevel.
     */
    public final int leverageLevel;

    @Override
    public final void accept(Object o) {
        BaseInteractor presenter = this.presenter;
        OrderEntryData orderEntry = this.orderEntry;
        double quantity = this.quantity;
        double price = this.price;
        String trailingStopType = this.trailingStopType;
        double trailingStopValue = this.trailingStopValue;
        int leverageLevel = this.leverageLevel;
        TradingConfig config = (TradingConfig) o;
        Objects.requireNonNull(presenter);
        TrailingStopOrder order;
        if (orderEntry.isMargin()) {
            Product product = orderEntry.product;
            // Isolated margin funds the order in the product's quoted currency; otherwise the
            // config's funding currency is used.
            String fundingCurrency = config.isMarginTypeIsolated() ? product.quotedCurrency : config.getFundingCurrency();
            String priceDistanceType = TradeOrder.PRICE_DISTANCE_TYPE;
            TradeOrder.TradeOrderBuilder builder = new TradeOrder.TradeOrderBuilder();
            builder.currencyPairCode = product.currencyPairCode;
            builder.tradingType = "margin";
            builder.orderType = "trailing_stop";
            builder.marginType = config.getMarginType();
            builder.trailingStopType = trailingStopType;
            builder.trailingStopValue = trailingStopValue;
            builder.price = price;
            builder.productCode = product.code;
            builder.productId = product.id;
            builder.quantity = quantity;
            builder.side = orderEntry.side;
            builder.fundingCurrency = fundingCurrency;
            builder.orderDirection = config.getMarginTradingMode();
            builder.leverageLevel = config.leverageLevel;
            order = new TrailingStopOrder(builder);
        } else {
            Product product = orderEntry.product;
            // cfd entries check margin isolation and perpetual entries check perpetual isolation.
            // For example, a cfd entry with an isolated margin type is funded in the product's
            // quoted currency.
            String fundingCurrency = (orderEntry.isCfd() ? config.isMarginTypeIsolated() : config.isPerpetualMarginTypeIsolated()) ? product.quotedCurrency : config.getFundingCurrency();
            String priceDistanceType = TradeOrder.PRICE_DISTANCE_TYPE;
            TradeOrder.TradeOrderBuilder builder = new TradeOrder.TradeOrderBuilder();
            builder.currencyPairCode = product.currencyPairCode;
            // Every non-margin entry that is not cfd is sent as perpetual. Margin type and order
            // direction below follow the same split, with the infinity trading mode going to cfd.
            builder.tradingType = orderEntry.isCfd() ? "cfd" : "perpetual";
            builder.orderType = "trailing_stop";
            builder.marginType = orderEntry.isCfd() ? config.getMarginType() : config.getPerpetualMarginType();
            builder.trailingStopType = trailingStopType;
            builder.trailingStopValue = trailingStopValue;
            builder.price = price;
            builder.productCode = product.code;
            builder.productId = product.id;
            builder.quantity = quantity;
            builder.side = orderEntry.side;
            builder.fundingCurrency = fundingCurrency;
            // Leverage comes from the constructor value here, not from the config as in the margin
            // branch.
            builder.leverageLevel = leverageLevel;
            builder.orderDirection = orderEntry.isCfd() ? config.getInfinityTradingMode() : config.getPerpetualTradingMode();
            order = new TrailingStopOrder(builder);
        }
        ((TrailingStopOrderView) presenter.view).showOrderConfirmation(order);
    }

    public TrailingStopOrderConsumer(TrailingStopOrderPresenter presenter, OrderEntryData orderEntry, double quantity, double price, String trailingStopType, double trailingStopValue, int leverageLevel) {
        this.presenter = presenter;
        this.orderEntry = orderEntry;
        this.quantity = quantity;
        this.price = price;
        this.trailingStopType = trailingStopType;
        this.trailingStopValue = trailingStopValue;
        this.leverageLevel = leverageLevel;
    }
}
