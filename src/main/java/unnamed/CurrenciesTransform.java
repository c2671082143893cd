/*
 * Turns a currency source of one of three shapes into a new list of currencies and returns it
 * wrapped in a Single. Arrays and lists are copied as they are, and a currency cache gives its
 * map's values.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fetched currencies as a list (from an array, a list or a currency cache).
 */
public final class CurrenciesTransform implements Function<Object, Single<List<Currency>>> {
    public final QuickExchangeInteractor interactor;

    public CurrenciesTransform(QuickExchangeInteractor interactor) {
        this.interactor = interactor;
    }

    private AccountPickerPresenter presenter() {
        return (AccountPickerPresenter) interactor.view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Single<List<Currency>> apply(Object currencies) {
        // A new list is filled on each call, so callers never hold the input collection itself.
        // Any other input type, null included, matches no branch and gives an empty list.
        List<Currency> list = new ArrayList<>();
        if (currencies instanceof Currency[]) {
            list.addAll(Arrays.asList((Currency[]) currencies));
        } else if (currencies instanceof List) {
            // The cast is unchecked, so elements are not tested here; a wrong element type fails
            // only where it is later read as a Currency.
            list.addAll((List<Currency>) currencies);
        } else if (currencies instanceof CurrencyCache) {
            // Only the values are taken, in whatever order the map iterates them.
            list.addAll(((CurrencyCache) currencies).mCurrencyMap.values());
        }
        return Single.just(list);
    }
}
