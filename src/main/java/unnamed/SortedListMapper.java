/*
 * RxJava function that sorts the emitted list in place with ListItemComparator and returns that
 * same list object.
 */
package unnamed;

import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

public final class SortedListMapper implements Function {
    public final AccountDataRepository presenter;

    public SortedListMapper(AccountDataRepository presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object o) {
        List list = (List) o;
        // Throws UnsupportedOperationException if the emitted list cannot be modified.
        Collections.sort(list, ListItemComparator.INSTANCE);
        return list;
    }
}
