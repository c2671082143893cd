package unnamed;

import io.reactivex.SingleSource;

import mobi.gartator.data.models.order.Orders;

/**
 * The orders interactor's view, as it maps each loaded page of orders before it is shown.
 */
public interface OrderItemMapper {
    SingleSource<Orders> map(Orders orders);
}
