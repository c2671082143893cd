package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Hands each emitted list unchanged to the item list view.
 */
public final class ListConsumer implements Consumer {
    public final PresenterHost presenter;

    public ListConsumer(PresenterHost presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        List items = (List) o;
        ((ItemListView) presenter.listener).showItems(items);
    }
}
