package unnamed;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * The favourite pair codes, checked against the given pair: a favourite is marked, any other pair
 * shows as not favourite.
 */
public final class PairStatusConsumer implements Consumer<Object> {
    public final DashboardPresenter presenter;
    public final String pairCode;

    public PairStatusConsumer(DashboardPresenter presenter, String pairCode) {
        this.presenter = presenter;
        this.pairCode = pairCode;
    }

    @Override
    public void accept(Object obj) {
        List<String> favorites = (List<String>) obj;
        if (favorites.contains(pairCode)) {
            presenter.view.showItems(favorites);
        } else {
            presenter.view.showEmpty();
        }
    }
}
