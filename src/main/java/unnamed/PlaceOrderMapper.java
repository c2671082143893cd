package unnamed;

public final class PlaceOrderMapper implements jd0 {
  public final OrderInfo order;
  public final OrderDetailPresenter presenter;

  public PlaceOrderMapper(OrderDetailPresenter presenter, OrderInfo order) {
    this.presenter = presenter;
    this.order = order;
  }

  @Override public final Object apply(Object object) {
    OrderInfo info = (OrderInfo) object;
    // A new "order_detail" session is created for each emitted order and shared through the
    // holder.
    Session session = presenter.sessionFactory.create("order_detail");
    SessionHolder holder = new SessionHolder(session);
    int grouping = (Integer) presenter.getPricePrecision(info.currencyPairCode)
        .x(NumberFormatUtils.defaultGrouping((double) info.pricePrecision)).c();
    // Precisions come from the emitted info, while the final mapping uses the order given at
    // construction.
    return presenter.loadOrderData(info.baseCurrency, info.quantityPrecision, info.quotedCurrency,
            info.pricePrecision, grouping, new SessionConsumer(holder))
        .F(holder).j(new OrderInfoMapper(order));
  }
}
