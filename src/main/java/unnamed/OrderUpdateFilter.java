package unnamed;

import io.reactivex.functions.Predicate;

/**
 * Lets through only the order updates of the user's channel that carry an order.
 */
public final class OrderUpdateFilter implements Predicate<PusherEvent<OrderInfo>> {
    public static final OrderUpdateFilter instance = new OrderUpdateFilter();

    @Override
    public boolean test(PusherEvent<OrderInfo> event) {
        return event.data != null;
    }
}
