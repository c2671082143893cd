/*
 * Places trailing stop orders. When the order entry is ready, it builds a spot TrailingStopOrder
 * and shows it for confirmation. Otherwise it loads fees on an IO thread and hands the result,
 * with every original argument, to TrailingStopOrderConsumer on the main thread. Fee-load errors
 * go to TrailingStopOrderErrorConsumer, and the subscription is added to subscriptions.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class TrailingStopOrderPresenter extends DebouncedChartPresenter<TrailingStopOrderView>
{

  public TrailingStopOrderPresenter(FeeHelper feeHelper, CurrencyUtils.Builder config)
  {
    super(feeHelper, config);
  }

  public void placeTrailingStopOrder(OrderEntryData orderEntry, double price,
                                     double quantity, String trailingStopType, double trailingStopValue, int userLevel)
  {
    if (orderEntry.isReady())
    {
      Product product = orderEntry.product;
      String currency = TradeOrder.PRICE_DISTANCE_TYPE;

      TradeOrder.TradeOrderBuilder builder = new TradeOrder.TradeOrderBuilder();
      builder.currencyPairCode = product.currencyPairCode;
      builder.tradingType = "spot";
      builder.orderType = "trailing_stop";
      builder.trailingStopType = trailingStopType;
      builder.trailingStopValue = trailingStopValue;
      builder.price = price;
      // Funding uses the product's quoted currency, and the pair, code and id all come from the
      // same product.
      builder.fundingCurrency = product.quotedCurrency;
      builder.productCode = product.code;
      builder.productId = product.id;
      builder.quantity = quantity;
      builder.side = orderEntry.side;
      // Leverage is fixed at 1 to match the spot trading type set above.
      builder.leverageLevel = 1;
      TrailingStopOrder order = new TrailingStopOrder(builder);

      // Nothing is sent from here; the order only reaches the view's confirmation step.
      view.showOrderConfirmation(order);
    }
    else
    {
      // userLevel is used only on this branch, where it is passed on to the fee consumer.
      Disposable subscription =
              dataManager.loadFee().subscribeOn(
                      Schedulers.io()).observeOn(
                      AndroidSchedulers.mainThread())
                      .subscribe(new TrailingStopOrderConsumer(this, orderEntry, quantity, price, trailingStopType, trailingStopValue, userLevel), new TrailingStopOrderErrorConsumer(this));
      subscriptions.add(subscription);
    }
  }
}
