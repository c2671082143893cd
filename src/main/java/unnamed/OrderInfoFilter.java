/*
 * Mapping step that removes, in place, every OrderInfo whose isDisplayable returns false and
 * returns the same Orders object; a null or empty list is passed through untouched.
 */
package unnamed;

import io.reactivex.functions.Function;

import java.util.Iterator;

import mobi.gartator.data.models.order.Orders;

public final class OrderInfoFilter implements Function {
    public final OrdersInteractor presenter;

    public OrderInfoFilter(OrdersInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object o) {
        Orders orders = (Orders) o;
        if (orders.orderInfos != null && !orders.orderInfos.isEmpty()) {
            // Removing through the iterator avoids ConcurrentModificationException during the loop
            // on standard collections.
            Iterator<OrderInfo> iterator = orders.orderInfos.iterator();
            while (iterator.hasNext()) {
                OrderInfo share = iterator.next();
                if (!share.isDisplayable())
                    iterator.remove();
            }
        }
        return orders;
    }
}
