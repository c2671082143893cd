package unnamed;

import java.util.List;

/**
 * The home watchlist: the favourite markets of the chosen market type.
 */
public interface WatchListView extends BaseView {

    void showItems(List<Product> items);

    void openMarketDashboard(Product currencyPairItem, int marketType);

    void hideLoading();

    void showLoading();

    void hideEmptyView();

    void showEmptyView();

    void hideRecyclerView();

    void setCurrencies(Currency displayCurrency, Currency homeCurrency);

    void updateItem(Product item);

    void setMarketType(int marketType);

    void showWarning(String errorCode);

    void refresh();
}
