package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The favourite pair codes; the dashboard marks the pair when it is among them.
 */
public final class FavoritePairsConsumer implements Consumer<Object> {
    public final DashboardPresenter presenter;

    public FavoritePairsConsumer(DashboardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        presenter.view.showItems((java.util.List<String>) obj);
    }
}
