/*
 * Lists what a watch list screen must offer: loading, empty and content states, the item list and
 * single-item updates, the display currencies, the market type and warnings. The default methods
 * map the names TickerPresenter calls onto these.
 */
package unnamed;

import java.util.List;

/**
 * The watch list of favourite markets.
 */
public interface WatchListView extends BaseView {

    void loadData();

    void showItems(List<Product> items);

    void openMarketDashboard(Product currencyPairItem, int marketType);

    void hideLoading();

    void showLoading();

    void hideEmptyView();

    void showEmptyView();

    void hideRecyclerView();

    void setCurrencies(Currency displayCurrency, Currency homeCurrency);

    void updateItem(Product ns);

    void setMarketType(int marketType);

    void showWarning(String errorCode);

    void refresh();

    /** The names TickerPresenter (the first-commit watch-list presenter) calls. */
    default void hideProgress() { hideLoading(); }

    default void showCurrency(Currency displayCurrency, Currency homeCurrency) { setCurrencies(displayCurrency, homeCurrency); }

    default void showItem(Product item) { updateItem(item); }

    default void setItems(List<Product> items) { showItems(items); }

    /**
     * Clears the list by showing a new empty list.
     */
    default void clearItems() { showItems(new java.util.ArrayList<>()); }

    /**
     * Showing content here means hiding the empty view; the list itself is not touched.
     */
    default void showContent() { hideEmptyView(); }

    default void hideContent() { hideRecyclerView(); }

    default void showErrorMessage(String message) { showWarning(message); }
}
