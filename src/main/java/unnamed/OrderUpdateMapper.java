package unnamed;

import io.reactivex.functions.Function;

/**
 * Takes the updated order out of an order update event of the user's channel.
 */
public final class OrderUpdateMapper implements Function<PusherEvent<OrderInfo>, OrderInfo> {
    public final OrdersInteractor presenter;

    public OrderUpdateMapper(OrdersInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public OrderInfo apply(PusherEvent<OrderInfo> event) {
        return event.data;
    }
}
