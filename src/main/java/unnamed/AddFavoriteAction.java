package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Adds the pair to the stored favourites (once); the list marks it, and a picker opened from that
 * pair's dashboard is told.
 */
public final class AddFavoriteAction implements Consumer<Object> {
    public final MarketInteractor interactor;
    public final String pairCode;

    public AddFavoriteAction(MarketInteractor interactor, String pairCode) {
        this.interactor = interactor;
        this.pairCode = pairCode;
    }

    @Override
    public void accept(Object obj) {
        List<String> favorites = new ArrayList<>((List<String>) obj);
        if (!favorites.contains(pairCode)) {
            favorites.add(pairCode);
        }
        save(favorites);
    }

    private void save(List<String> favorites) {
        MarketDataManager model = interactor.dataManager;
        model.saveFavoriteCodes(favorites);
        MarketView view = ((MarketFilterPresenter) interactor.view).view;
        if (view != null) {
            view.setCurrencyLabels(favorites);
            view.notifyPairSelected(pairCode);
        }
    }
}
