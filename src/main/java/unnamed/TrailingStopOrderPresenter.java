package unnamed;

public class TrailingStopOrderPresenter extends DebouncedChartPresenter<ScreenContract>
{

  public TrailingStopOrderPresenter(FeeHelper feeHelper, PresenterConfig.Builder config)
  {
    super(feeHelper, config);
  }

  public void placeTrailingStopOrder(OrderEntryData orderEntry, double price,
                                     double quantity, String trailingStopType, double trailingStopValue, int userLevel)
  {
    // A ready entry builds the order now. Otherwise the fee is loaded first, and
    // TrailingStopOrderConsumer takes over with the same arguments.
    if (orderEntry.isReady())
    {
      Product product = orderEntry.product;
      String currency = TradeOrder.PRICE_DISTANCE_TYPE;

      TradeOrder.Builder builder = new TradeOrder.Builder();
      builder.currencyPairCode = product.currencyPairCode;
      builder.tradingType = "spot";
      builder.orderType = "trailing_stop";
      builder.trailingStopType = trailingStopType;
      builder.trailingStopValue = trailingStopValue;
      builder.price = price;
      builder.fundingCurrency = product.quotedCurrency;
      builder.productCode = product.code;
      builder.productId = product.id;
      builder.quantity = quantity;
      builder.side = orderEntry.side;
      // Spot trailing-stop orders are always sent with leverage level 1.
      builder.leverageLevel = 1;
      TrailingStopOrder order = new TrailingStopOrder(builder);

      view.showOrderConfirmation(order);
    }
    else
    {
      tc0 subscription =
              ((FeeHelper) interactor).loadFee().s(
                      pk0.b).m(
                      qc0.a())
                      .q(new TrailingStopOrderConsumer(this, orderEntry, quantity, price, trailingStopType, trailingStopValue, userLevel), new ErrorConsumer3(this));
      // The pending fee load is kept in subscriptions with the presenter's other streams.
      subscriptions.add(subscription);
    }
  }
}
