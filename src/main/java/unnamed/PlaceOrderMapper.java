/*
 * Mapping step that, for each order info, starts an "order_detail" trace and resolves a price
 * grouping. It then returns the presenter's order data stream, wrapped by the trace and mapped
 * with the captured order.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class PlaceOrderMapper implements Function {
  public final OrderInfo order;
  public final OrderDetailPresenter presenter;

  public PlaceOrderMapper(OrderDetailPresenter presenter, OrderInfo order) {
    this.presenter = presenter;
    this.order = order;
  }

  @Override public final Object apply(Object object) {
    OrderInfo info = (OrderInfo) object;
    TraceTransformer.Trace session = presenter.traces.newTrace("order_detail");
    TraceTransformer holder = new TraceTransformer(session);
    // blockingGet waits for the precision lookup on the calling thread. If the lookup completes
    // empty, a default grouping derived from the order's price precision is used.
    int grouping = (Integer) presenter.getPricePrecision(info.currencyPairCode)
        .defaultIfEmpty(NumberFormatUtils.defaultGrouping((double) info.pricePrecision)).blockingGet();
    return presenter.loadOrderData(info.baseCurrency, info.quantityPrecision, info.quotedCurrency,
            info.pricePrecision, grouping, new TraceListener(holder))
        .compose(holder).map(new OrderInfoMapper(order));
  }
}
