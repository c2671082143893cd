/*
 * Consumer of the stored favourites list that appends one pair code and writes the result back
 * through the dashboard presenter's data manager.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Adds the pair to the stored favourites, once.
 */
public final class AddFavoriteConsumer implements Consumer<Object> {
    public final DashboardPresenter interactor;
    public final String pairCode;

    public AddFavoriteConsumer(DashboardPresenter interactor, String pairCode) {
        this.interactor = interactor;
        this.pairCode = pairCode;
    }

    @Override
    public void accept(Object obj) {
        // The emitted object must be a List<String>. It is copied, so the add does not touch the
        // incoming list: ["BTCUSD"] with pair "ETHUSD" saves ["BTCUSD", "ETHUSD"].
        List<String> favorites = new ArrayList<>((List<String>) obj);
        if (!favorites.contains(pairCode)) {
            favorites.add(pairCode);
        }
        // The list is saved even when the code was already present, so a repeated add rewrites the
        // same list.
        interactor.dataManager.saveFavorites(favorites);
    }
}
