/*
 * View contract for the markets list that the presenter drives. It covers the refresh state,
 * currency tabs and labels, filtered or full market lists, price limits, messages, single-item
 * updates and handing back a picked market with its type.
 */
package unnamed;

import java.util.List;

/**
 * The markets list screen.
 */
public interface MarketView extends BaseView {

    void showCurrencyTabs(List<String> currencies);

    void setMarketType(int marketType);

    void showFilteredMarkets(List<Product> markets);

    void showAllMarkets(List<Product> markets);

    void setPriceLimits(Currency currency, Currency homeCurrency);

    void showMessage(String message);

    void clearMarkets();

    void stopRefreshing();

    void notifyPairSelected(String pair);

    void showRefreshing();

    void showEmptyMessage(String message);

    void returnMarket(Product product, int marketType);

    void setCurrencyLabels(List<String> labels);

    void updateMarketItem(Product item);

    /** A market whose BTC rate changed; the same as updateMarketItem. */
    default void updateProduct(Product product) {
        updateMarketItem(product);
    }
}
