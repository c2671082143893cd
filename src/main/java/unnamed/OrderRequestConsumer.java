/*
 * Builds a limit order from the entry values stored here and the TradingConfig received from an Rx
 * stream, then passes it to submitOrder on the presenter's PriceDistanceView. Margin entries and
 * other entries, which are cfd or perpetual, take separate branches that read different config
 * fields.
 */
package unnamed;

import java.util.Objects;
import io.reactivex.functions.Consumer;

public final class OrderRequestConsumer implements Consumer {
    public final PriceDistancePresenter presenter;
    public final OrderEntryData orderEntry;
    public final double quantity;
    public final double price;
    /**
     * Used only for non-margin orders; margin orders take the leverage level from the config.
     */
    public final int leverageLevel;

    @Override
    public final void accept(Object o) {
        BaseInteractor presenter = this.presenter;
        OrderEntryData orderEntry = this.orderEntry;
        double quantity = this.quantity;
        double price = this.price;
        int leverageLevel = this.leverageLevel;
        TradingConfig config = (TradingConfig) o;
        Objects.requireNonNull(presenter);
        ParcelableItem order;
        if (orderEntry.isMargin()) {
            Product product = orderEntry.product;
            // Isolated margin funds the order in the product's quoted currency; otherwise the
            // config's funding currency is used.
            String fundingCurrency = config.isMarginTypeIsolated() ? product.quotedCurrency : config.getFundingCurrency();
            String priceDistanceType = TradeOrder.PRICE_DISTANCE_TYPE;
            TradeOrder.TradeOrderBuilder builder = new TradeOrder.TradeOrderBuilder();
            builder.currencyPairCode = product.currencyPairCode;
            builder.tradingType = "margin";
            builder.orderType = "limit";
            builder.marginType = config.getMarginType();
            builder.fundingCurrency = fundingCurrency;
            builder.discloseQuantity = quantity;
            builder.productCode = product.code;
            builder.productId = product.id;
            builder.quantity = quantity;
            builder.price = price;
            builder.side = orderEntry.side;
            builder.leverageLevel = config.leverageLevel;
            builder.orderDirection = config.getMarginTradingMode();
            order = new ParcelableItem(builder);
        } else {
            Product product = orderEntry.product;
            // The isolation flag comes from the margin settings for cfd entries and from the
            // perpetual settings otherwise. For example, a perpetual entry with isolated perpetual
            // margin is funded in the quoted currency.
            String fundingCurrency = (orderEntry.isCfd() ? config.isMarginTypeIsolated() : config.isPerpetualMarginTypeIsolated()) ? product.quotedCurrency : config.getFundingCurrency();
            String priceDistanceType = TradeOrder.PRICE_DISTANCE_TYPE;
            TradeOrder.TradeOrderBuilder builder = new TradeOrder.TradeOrderBuilder();
            builder.currencyPairCode = product.currencyPairCode;
            // Every entry that is neither margin nor cfd is sent as perpetual. Margin type and
            // order direction below follow the same split, with the infinity trading mode going to
            // cfd.
            builder.tradingType = orderEntry.isCfd() ? "cfd" : "perpetual";
            builder.orderType = "limit";
            builder.marginType = orderEntry.isCfd() ? config.getMarginType() : config.getPerpetualMarginType();
            builder.fundingCurrency = fundingCurrency;
            builder.discloseQuantity = quantity;
            builder.productCode = product.code;
            builder.productId = product.id;
            builder.quantity = quantity;
            builder.price = price;
            builder.side = orderEntry.side;
            // Here the leverage given at construction is used, unlike in the margin branch.
            builder.leverageLevel = leverageLevel;
            builder.orderDirection = orderEntry.isCfd() ? config.getInfinityTradingMode() : config.getPerpetualTradingMode();
            order = new ParcelableItem(builder);
        }
        ((PriceDistanceView) presenter.view).submitOrder(order);
    }

    public OrderRequestConsumer(PriceDistancePresenter presenter, OrderEntryData orderEntry, double quantity, double price, int leverageLevel) {
        this.presenter = presenter;
        this.orderEntry = orderEntry;
        this.quantity = quantity;
        this.price = price;
        this.leverageLevel = leverageLevel;
    }
}
