package unnamed;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import mobi.gartator.data.models.order.Orders;

/**
 * Gives each order of the loaded page (the page params names) its trading type, through the
 * interactor's applyTradingTypes, and passes the page on.
 */
public final class OrderSubmitMapper implements Function<Orders, SingleSource<Orders>> {
    public final OrdersInteractor presenter;
    public final DataPage params;

    public OrderSubmitMapper(OrdersInteractor presenter, DataPage params) {
        this.presenter = presenter;
        this.params = params;
    }

    @Override
    public SingleSource<Orders> apply(Orders orders) {
        return presenter.applyTradingTypes(orders).singleOrError();
    }
}
