/*
 * Filters the interactor's products by quoted currency when a Single built on this source is
 * subscribed, and emits the matches in list order as one success.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Emits the products quoted in the filter currency (compared ignoring case); none gives an empty
 * list.
 */
public final class FilteredProductsSource implements SingleOnSubscribe<List<Product>> {
    public final MarketInteractor interactor;
    public final String filter;
    public final int page;

    public FilteredProductsSource(MarketInteractor interactor, String filter, int page) {
        this.interactor = interactor;
        this.filter = filter;
        this.page = page;
    }

    @Override
    public void subscribe(SingleEmitter<List<Product>> emitter) {
        List<Product> list = new ArrayList<>();
        for (Product product : interactor.products) {
            // Null products are skipped, and a null quotedCurrency makes equalsIgnoreCase false,
            // so those products are left out; a filter of "usd" keeps a product quoted in "USD".
            if (product != null && filter.equalsIgnoreCase(product.quotedCurrency)) {
                list.add(product);
            }
        }
        // When nothing matches, an empty list is emitted rather than an error.
        emitter.onSuccess(list);
    }
}
