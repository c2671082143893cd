/*
 * Removes one pair code from the favourites list and saves the result through the interactor's
 * repository. It builds a new list and leaves the given one unchanged.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes a pair from the saved favourites (the star was tapped off).
 */
public final class FavoriteActionConsumer implements Consumer<List<String>> {

    public final ItemRemovalPresenter interactor;
    public final String currencyPairCode;

    public FavoriteActionConsumer(ItemRemovalPresenter interactor, String currencyPairCode) {
        this.interactor = interactor;
        this.currencyPairCode = currencyPairCode;
    }

    @Override
    public final void accept(List<String> favorites) {
        List<String> updated = new ArrayList<>();
        for (String code : favorites) {
            // The match ignores case, so "btcusd" also removes "BTCUSD". Null entries and every
            // duplicate of the code are dropped as well.
            if (code != null && !code.equalsIgnoreCase(currencyPairCode)) {
                updated.add(code);
            }
        }
        interactor.repository.saveFavorites(updated);
    }
}
