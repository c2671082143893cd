package unnamed;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class ListConsumer2 implements Consumer<List> {

    public final ListPresenter presenter;

    public ListConsumer2(ListPresenter listPresenter) {
        this.presenter = listPresenter;
    }

    /**
     * Passes the list to the presenter's view, which must be an OrderListView.
     */
    @Override
    public final void accept(List list) {
        ((OrderListView) this.presenter.view).showOrders(list);
    }
}
