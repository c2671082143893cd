/*
 * Casts each received item to List and shows it via showItems on the interactor's view, cast to
 * ItemListView.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ListConsumer6 implements Consumer {
    public final BaseInteractor presenter;

    public ListConsumer6(BaseInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        List items = (List) o;
        ((ItemListView) presenter.view).showItems(items);
    }
}
