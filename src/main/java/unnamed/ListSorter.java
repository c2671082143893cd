/*
 * Sorts the incoming product list in place with PriceComparator and returns that same list, so the
 * list it receives must be mutable.
 */
package unnamed;

import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

public final class ListSorter implements Function<List<Product>, List<Product>> {
    public final AccountDataRepository presenter;

    public ListSorter(AccountDataRepository presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<Product> apply(final List<Product> pairs) {
        Collections.sort(pairs, PriceComparator.INSTANCE);
        return pairs;
    }
}
