/*
 * Runs as an Rx action. It saves a one-item favourites list holding the given pair code through
 * the interactor's data manager, then shows that list as labels and reports the pair as selected.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Action;

/**
 * No favourites were stored yet: the pair becomes the first one.
 */
public final class PairSelectAction implements Action {
    public final MarketInteractor interactor;
    public final String pairCode;

    public PairSelectAction(MarketInteractor interactor, String pairCode) {
        this.interactor = interactor;
        this.pairCode = pairCode;
    }

    @Override
    public void run() {
        List<String> favorites = new ArrayList<>();
        favorites.add(pairCode);
        MarketDataManager model = interactor.dataManager;
        model.saveFavoriteCodes(favorites);
        // The interactor's view is cast to MarketFilterPresenter. When that presenter holds no
        // view, the list is still saved but nothing is shown.
        MarketView view = ((MarketFilterPresenter) interactor.view).view;
        if (view != null) {
            view.setCurrencyLabels(favorites);
            view.notifyPairSelected(pairCode);
        }
    }
}
