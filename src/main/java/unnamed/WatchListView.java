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
}
