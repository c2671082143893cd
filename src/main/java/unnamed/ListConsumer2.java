package unnamed;

import java.util.List;

import mobi.gartator.data.models.order.Orders;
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
        // The list goes to the view as one page of orders.
        Orders orders = new Orders();
        orders.orderInfos.addAll(list);
        ((OrderListView) this.presenter.view).showOrders(orders);
    }
}
