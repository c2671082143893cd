package unnamed;

import java.util.List;

/**
 * What the markets interactor reports to the markets presenter.
 */
public interface MarketFilterPresenterContract extends BaseInteractorOutput {

    void showFilteredItems(List<Product> items);

    void onCurrencyPairsLoaded(List<String> currencies, String defaultCurrency);

    void onLoadError(Throwable err);

    void onCurrencyChanged(Currency newCurrency, Currency oldCurrency);

    void onItemClicked(Product item);

    void subscribeToPrices();

    void onCurrenciesSelected(List<String> selectedCurrencies);

    void onCurrencySelected(UserInfo userInfo);

    void onNoCurrencies();

    void onRefreshComplete();

    void onFailure(Throwable throwable);

    void onDefaultCurrencyError(Throwable throwable);

    void onRetry();

    /** Reloads the markets list. */
    void refresh();

    /** A product's live figures changed. */
    void showProduct(Product product);
}
