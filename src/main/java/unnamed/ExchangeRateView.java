package unnamed;

import java.util.List;

/**
 * What the watchlist interactor (ItemRemovalPresenter) and its loaders report to the watchlist
 * presenter: the loaded products, each product's updates, the chosen quote currency and errors.
 */
public interface ExchangeRateView extends ItemRemovalView {

    void showError(Throwable e);

    void onCurrencyChanged(Currency rate, Currency savedCurrency);

    /** A loader that only reports that the currency changed, without the currencies. */
    default void onCurrencyChanged() {
    }

    void onItemReceived(Product item);

    void onLoadError(Throwable e);

    void onPause();

    void onItemsLoaded(List<Product> result);

    @Override
    default void onProductUpdated(Product product) {
        onItemReceived(product);
    }
}
