/*
 * An RxJava mapping function that converts incoming Orders by passing them to the interactor's
 * view, cast to OrderItemMapper, and returns what that mapping produces.
 */
package unnamed;

import io.reactivex.functions.Function;

import mobi.gartator.data.models.order.Orders;

public final class OrdersMapper implements Function {
	public final OrdersInteractor presenter;

	public final Object apply(Object obj) {
		BaseInteractor basePresenter2 = presenter;
		Orders orders = (Orders)obj;
		return ((OrderItemMapper)basePresenter2.view).map(orders);
	}

	public OrdersMapper(OrdersInteractor ordersPresenter3) {
		presenter = ordersPresenter3;
	}
}
