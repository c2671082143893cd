package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Removes the pair from the stored favourites; the list unmarks it, and a picker opened from
 * that pair's dashboard is told.
 */
public final class RemoveFavoriteAction implements Consumer<Object> {
    public final MarketInteractor interactor;
    public final String pairCode;

    public RemoveFavoriteAction(MarketInteractor interactor, String pairCode) {
        this.interactor = interactor;
        this.pairCode = pairCode;
    }

    @Override
    public void accept(Object obj) {
        List<String> favorites = new ArrayList<>((List<String>) obj);
        favorites.remove(pairCode);
        MarketDataManager model = interactor.dataManager;
        model.saveFavoriteCodes(favorites);
        MarketView view = ((MarketFilterPresenter) interactor.view).view;
        if (view != null) {
            view.setCurrencyLabels(favorites);
            view.notifyPairSelected(pairCode);
        }
    }
}
