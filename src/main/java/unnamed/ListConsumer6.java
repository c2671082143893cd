package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Hands each emitted list unchanged to the item list view.
 */
public final class ListConsumer6 implements Consumer {
    public final BasePresenter2 presenter;

    public ListConsumer6(BasePresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        List items = (List) o;
        ((ItemListView) presenter.view).showItems(items);
    }
}
