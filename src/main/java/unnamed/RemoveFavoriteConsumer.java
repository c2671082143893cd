/*
 * Takes the stored favourite codes, removes this pair and saves the result through the dashboard
 * presenter's data manager.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Removes the pair from the stored favourites.
 */
public final class RemoveFavoriteConsumer implements Consumer<Object> {
    public final DashboardPresenter interactor;
    public final String pairCode;

    public RemoveFavoriteConsumer(DashboardPresenter interactor, String pairCode) {
        this.interactor = interactor;
        this.pairCode = pairCode;
    }

    @Override
    public void accept(Object obj) {
        List<String> favorites = new ArrayList<>((List<String>) obj);
        // Only the first matching code is removed; if the code is absent, an unchanged copy is
        // still saved.
        favorites.remove(pairCode);
        interactor.dataManager.saveFavorites(favorites);
    }
}
