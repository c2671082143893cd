/*
 * Presenter for an order form that derives a price from a quantity. refreshView feeds the quantity
 * and the buy or sell price ladder to the interactor's calculator, and onPriceCalculated turns the
 * resulting amount into a per-unit input price. onPriceCalculated then updates the order and shows
 * a cost derived from balance, exchange rate and leverage. It also picks the applicable trade fee
 * and keeps the latest market price for display while the quantity is zero. When order params are
 * bound, it subscribes for trade fees.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Context;

import java.util.List;

public class TradeCalculatorPresenter
    extends AbstractOrderPresenter<OrderFormView2, ListPresenter>
    implements ListPresenter.Callback {

  public TradeFee tradeFee;
  public double lastPrice;

  public TradeCalculatorPresenter(Context context,
      ListPresenter feeCalculatorPresenter) {
    super(context, feeCalculatorPresenter);
    // The interactor's view is this presenter, so refreshView's interactor.view.onPriceCalculated
    // call lands in this class's onPriceCalculated.
    this.interactor.view = this;
  }

  @Override
  public void refreshView() {
    // Reset on every refresh, including the early-return cases below.
    order = null;

    // Nothing is calculated for a zero quantity, for the -1 exchange rate sentinel, or while no
    // price ladder is set.
    if (quantity == 0
        || exchangeRate == -1
        || priceLadder == null) {
      return;
    }

    // Buying uses the buy price list and selling the sell price list; only element 0 of the
    // calculator's result is used, as the amount.
    if (orderParams.isBuy()) {
      double[] result = interactor.calculator.calculate(quantity, priceLadder.buyPriceList,
          orderParams.product);
      interactor.view.onPriceCalculated(result[0]);
    } else {
      double[] result = interactor.calculator.calculate(quantity, priceLadder.sellPriceList,
          orderParams.product);
      interactor.view.onPriceCalculated(result[0]);
    }
  }


  @Override
  public void selectTradeFee(List<TradeFee> tradeFeeList) {
    // Keeps the highest-priority fee whose type equals trade_fee, ignoring case, and whose
    // condition matches the product. On equal priority the fee found first stays. A fee chosen by
    // an earlier call is replaced only by a strictly higher priority. An empty list changes
    // nothing.
    for (TradeFee tf : tradeFeeList) {
      if ("trade_fee".equalsIgnoreCase(tf.feeType) &&
          AppUtils.matchesFeeTierForOrder(tf.feeCondition, orderParams.product, true)) {

        if (tradeFee == null || tradeFee.priority < tf.priority) {
          tradeFee = tf;
        }
      }
    }
  }

  @Override
  public void showError3(Throwable e) {
    view.showMessage(AppUtils.getErrorMessage(context, e));
  }

  @Override
  public void onPriceCalculated(double amount) {
    this.amount = amount;
    if (quantity != 0) {
      // Example: amount 500 for quantity 2 gives an input price of 250; with quantity 0 the
      // previous inputPrice is kept.
      inputPrice = amount / quantity;
    }

    view.showInputPrice(inputPrice);

    interactor.updateOrder(orderParams, inputPrice, quantity, leverageLevel);
    // Example: amount 500, exchangeRate 1.2 and leverageLevel 2 give 500 × 1.2 / 2 = 300.
    double maxQuantity =
        (this.amount * exchangeRate) / leverageLevel;

    // The order is already updated above; only the cost display and validation are skipped when
    // there is no balance or the amount is not positive.
    if (balance == null
        || amount <= 0) {
      return;
    }

    double maxQuantityAfterDeductFee = maxQuantity;
    // The haircut applies only to non-margin orders on a crypto balance; otherwise the unreduced
    // value is shown and validated.
    if (!orderParams.isMargin()) {
      if (balance.isCrypto) {
        maxQuantityAfterDeductFee = applyHaircut(maxQuantity);
      }
    }

    view.showCost(balance.currencySymbol,
        maxQuantityAfterDeductFee, balance.precision);
    view.showLastPrice(orderParams.product.symbol, inputPrice,
        formatter);

    validateQuantity(maxQuantityAfterDeductFee);
  }

  @Override
  public void loadData() {
    // The order is pushed to the interactor only once the base class reports it ready to submit.
    if (!isReadyToSubmit()) {
      return;
    }
    interactor.updateOrder(orderParams, inputPrice,
        quantity, leverageLevel);
  }

  @Override
  public void changeQuantity(double quantity) {
    super.changeQuantity(quantity);

    // With the quantity cleared, the form shows the last market price recorded by onPriceChanged
    // instead; nothing is shown while formatter is null.
    if (quantity == 0
        && formatter != null) {
      view.showLastPrice(orderParams.product.symbol,
          lastPrice,
          formatter);
    }
  }

  @Override
  public void bindOrderParams(OrderEntryData data) {
    super.bindOrderParams(data);
    ListPresenter presenter = this.interactor;
    // Fees are fetched on the io scheduler and delivered on the main thread, to consumers that
    // both receive the interactor.
    Disposable disposable = ((TradeFeeInteractor) presenter.dataManager).getTradeFees()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new TradeFeesConsumer(presenter), new TradeFeesErrorConsumer(presenter));
    // The subscription is added to the interactor's disposables rather than kept here.
    presenter.disposables.add(disposable);
  }

  @Override
  public void onLeverageUpdated(TradingConfig leverageSettings) {
    // The market order takes the margin setting from it until the margin settings store one
    // (ListPresenter.updateOrder).
    interactor.tradingConfig = leverageSettings;
    // The config is stored on the interactor before the base handling runs.
    super.onLeverageUpdated(leverageSettings);
  }

  @Override
  public void onPriceChanged(double currentPrice) {
    // Stored even when not shown, so changeQuantity(0) can display it later.
    lastPrice = currentPrice;

    if (quantity == 0) {
      view.showLastPrice(orderParams.product.symbol, currentPrice,
          formatter);
    }
  }
}
