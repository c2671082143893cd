package unnamed;

import io.reactivex.functions.Function;

/**
 * Gives the order the precision options loaded for it.
 */
public final class OrderInfoMapper implements Function<Object, Object> {
    public final OrderInfo order;

    public OrderInfoMapper(OrderInfo order) {
        this.order = order;
    }

    @Override
    public Object apply(Object obj) {
        order.maxPrecision = (PrecisionOptions) obj;
        return order;
    }
}
