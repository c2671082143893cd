/*
 * Builds, on each subscription, a list of the interactor's products that matchesFilter accepts for
 * the stored value, and emits it as the single success value.
 */
package unnamed;

import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import io.reactivex.SingleOnSubscribe;

/**
 * Emits the products of the interactor that match the given filter value.
 */
public final class OrderFilterEmitter implements SingleOnSubscribe {
    public final MarketInteractor source;
    public final int filterValue;

    public OrderFilterEmitter(final MarketInteractor interactor, final int i) {
        source = interactor;
        filterValue = i;
    }

    @Override
    public final void subscribe(final SingleEmitter emitter) {
        final MarketInteractor interactor = source;
        final int value = filterValue;
        // A fresh list per subscription holds the products current at that moment; an empty list
        // is still emitted.
        final ArrayList<Product> list = new ArrayList<>();
        for (Product product : interactor.products) {
            if (interactor.matchesFilter(product, value)) {
                list.add(product);
            }
        }
        emitter.onSuccess(list);
    }
}
