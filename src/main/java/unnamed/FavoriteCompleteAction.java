/*
 * Action for the case where no favourites list was stored: saves a new list that holds only the
 * given pair code through the presenter's data manager.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Action;

/**
 * No favourites were stored yet: the pair becomes the first one.
 */
public final class FavoriteCompleteAction implements Action {
    public final DashboardPresenter interactor;
    public final String pairCode;

    public FavoriteCompleteAction(DashboardPresenter interactor, String pairCode) {
        this.interactor = interactor;
        this.pairCode = pairCode;
    }

    @Override
    public void run() {
        // Saving this one-item list replaces any stored list, so it fits only the case where none
        // exists.
        List<String> favorites = new ArrayList<>();
        favorites.add(pairCode);
        interactor.dataManager.saveFavorites(favorites);
    }
}
