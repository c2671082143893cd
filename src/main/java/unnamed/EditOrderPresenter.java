/*
 * Drives the order edit screen. After load binds an order, the interactor reports back through the
 * EditOrderCallback methods with the product, price levels and confirmation flags. The best price
 * on the order's side is shown, and the presenter subscribes to the matching "_sell" or "_buy"
 * order book channel. editOrder fills unchanged fields from the bound order and submitEdit sends
 * the request. A successful edit shows a preview and summary and then unsubscribes the channel.
 * Most methods read the bound order, so load must run before the callbacks or an edit.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import com.gartator.liquid.R;

import java.util.List;

import mobi.gartator.ui.base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class EditOrderPresenter extends BasePresenter<TradeScreenView, EditOrderInteractor> implements EditOrderCallback {
   /**
    * Holds the price last passed to editOrder, which may be null or -1. It is shown again in the
    * trade summary after a successful edit.
    */
   public Double buyPrice;
   public Product currencyPair;
   public boolean buyEnabled = false;
   /**
    * Despite its name, holds the quantity last passed to editOrder. It is shown as the last value
    * of the trade summary, or as null when it is null or -1.
    */
   public Double sellPrice;
   public boolean sellEnabled = false;
   public OrderInfo order;
   /**
    * Decimal places used for displayed market prices. It stays 2 until onOrderBook supplies the
    * quoted currency's precision.
    */
   public int quotedPrecision = 2;
   /**
    * The price and quantity of the pending edit; -1 marks a field left unchanged.
    */
   public Double newPrice = -1.0;
   public Double newQuantity = -1.0;
   /**
    * Whether a changed price / quantity is confirmed before the edit is sent.
    */
   public boolean confirmPriceChange = true;
   public boolean confirmQuantityChange = true;

   /**
    * Setting the interactor's view to this presenter is what routes the EditOrderCallback calls
    * here.
    */
   public EditOrderPresenter(Context context, EditOrderInteractor host) {
      this.interactor = host;
      this.context = context;
      host.view = this;
   }

   /**
    * Prefixes the grouped price with the bound order's quoted symbol, or with nothing when there
    * is no order or no symbol. The digits come from the product's tick decimals.
    */
   public final String formatPrice(Product product, double price) {
      String symbol = "";
      OrderInfo order = this.order;
      if (order != null && !FormatUtils.isNullOrEmpty(order.quotedSymbol)) {
         symbol = this.order.quotedSymbol;
      }

      return GeneralUtils.newStringBuilder(symbol).append(FormatUtils.formatWithGrouping(price, product.getTickDecimals())).toString();
   }

   /**
    * Binds the order and starts loading its product and price levels.
    */
   public void load(OrderInfo order) {
      this.order = order;
      this.interactor.load(order);
   }

   /**
    * A stop loss or take profit of 0 or less is not set.
    */
   public boolean hasValue(double value) {
      return value > 0.0D;
   }

   /**
    * Sends the edit; a field of -1 keeps the order's current value.
    */
   public void editOrder(Double price, Double quantity) {
      // Stored before sending so onOrderEdited can put the requested values into the trade
      // summary.
      this.buyPrice = price;
      this.sellPrice = quantity;
      // A null or -1 field falls back to the bound order's current value. For example,
      // editOrder(-1.0, 5.0) sends the order's own price with quantity 5.0.
      double sentPrice = price == null || price == -1.0D ? this.order.price : price;
      double sentQuantity = quantity == null || quantity == -1.0D ? this.order.quantity : quantity;
      submitEdit(sentPrice, sentQuantity);
   }

   /**
    * Null, zero and negative prices all count as not set.
    */
   public final boolean isPriceSet(Double price) {
      boolean set;
      if (price != null && price > 0.0D) {
         set = true;
      } else {
         set = false;
      }

      return set;
   }

   public final void applyPrice(double price) {
      // Uses the order's quoted symbol and the current quotedPrecision, so it needs a bound order.
      this.view.showMarketPrice(this.order.quotedSymbol, price, this.quotedPrecision);
   }

   @Override
   public void onCancelError(Throwable error) {
   }

   @Override
   public void onCurrencyPair(Product product) {
      this.currencyPair = product;
      // The flag passed with the tick size is true for buy orders, because the XOR inverts isSell.
      this.view.showAmount(product.getTickSize(), this.order.isSell() ^ true);
   }

   @Override
   public void onEditError(Throwable error, double price) {
      BaseView view = this.view;
      // With no view attached, the error is dropped without showing anything.
      if (view != null) {
         ((TradeScreenView)view).hideLoading();
         // Only a positive sent price with a known product can get a band message. Otherwise the
         // detailed error text is shown.
         if (price > 0.0D && this.currencyPair != null) {
            String message = AppUtils.getErrorMessage(this.context, error);
            TradeScreenView screen = this.view;
            Product product = this.currencyPair;
            // Out-of-band price errors get a message naming the allowed price band
            if (product != null && (AppUtils.isUnprocessableError(error) && (this.context.getString(R.string.be_error_order_new_price_too_high).equalsIgnoreCase(message) || this.context.getString(R.string.be_error_order_new_price_too_small).equalsIgnoreCase(message)))) {
               Pair band = product.getPriceBand();
               if (band != null) {
                  // Below the band's low end, the message names the lower limit. Above the high
                  // end, it names the upper limit. Inside the band the server message stays. For
                  // example, band (90, 110) and price 85 give the too-small notice with 85 and 90.
                  if (price < (Double)band.first) {
                     message = String.format(this.context.getString(R.string.notice_edit_order_error_new_price_too_small), this.formatPrice(product, price), this.formatPrice(product, (Double)band.first));
                  } else if (price > (Double)band.second) {
                     message = String.format(this.context.getString(R.string.notice_edit_order_error_new_price_too_high), this.formatPrice(product, price), this.formatPrice(product, (Double)band.second));
                  }
               }
            }

            screen.showTitle(message);
         } else {
            this.view.showTitle(AppUtils.getErrorMessageDetailed(this.context, error, true));
         }

      }
   }

   @Override
   public void onFlagsLoaded(List<Boolean> flags) {
      // The stored confirmation switches apply only when exactly two arrive, price first and then
      // quantity. Any other size leaves both as they were.
      if (flags.size() == 2) {
         // Index 0 is the price switch and index 1 the quantity switch.
         this.confirmPriceChange = flags.get(0);
         this.confirmQuantityChange = flags.get(1);
      }

   }

   @Override
   public void onLoadError(Throwable error) {
      this.view.showMessage(AppUtils.getErrorMessage(this.context, error));
   }

   @Override
   public void onOrderBook(PriceLevelsConfig config) {
      // The precision is taken before the first level is applied, so applyPrice formats with the
      // quoted currency's precision.
      this.quotedPrecision = config.quotedCurrencyPrecision;
      // A sell order watches the sell side and shows its first sell level, and a buy order the buy
      // side. An empty list leaves the shown price unchanged.
      if (this.order.isSell()) {
         this.interactor.subscribeOrderBook(this.order.currencyPairCode, "_sell");
         if (!config.sellPriceList.isEmpty()) {
            this.applyPrice(config.sellPriceList.get(0).price);
         }
      } else {
         this.interactor.subscribeOrderBook(this.order.currencyPairCode, "_buy");
         if (!config.buyPriceList.isEmpty()) {
            this.applyPrice(config.buyPriceList.get(0).price);
         }
      }

   }

   @Override
   public void onOrderEdited(OrderInfo edited) {
      BaseView view = this.view;
      if (view != null) {
         ((TradeScreenView)view).hideLoading();
         // The returned order gets the bound order's maxPrecision before it is previewed.
         edited.maxPrecision = this.order.maxPrecision;
         this.view.showOrderPreview(edited);
         // -1 marks a price that is not set
         this.view.showTradeSummary(this.order.getOrderType(), edited.currencyPairCode, edited.id, this.buyPrice == null || this.buyPrice.doubleValue() == -1.0D ? null : this.buyPrice, this.sellPrice != null && this.sellPrice.doubleValue() != -1.0D ? this.sellPrice : null);
         // Closes the channel opened in onOrderBook, chosen here by the edited order's side.
         if (edited.isSell()) {
            this.interactor.unsubscribeOrderBook(this.order.currencyPairCode, "_sell");
         } else {
            this.interactor.unsubscribeOrderBook(this.order.currencyPairCode, "_buy");
         }
      }

   }

   @Override
   public void onPriceList(List<OrderQuote> levels) {
      // Only the first level's price is shown, and an empty update is ignored.
      if (!levels.isEmpty()) {
         this.applyPrice(levels.get(0).price);
      }

   }

   @Override
   public void onSessionStateChanged(boolean active) {
   }

   public void submitEdit(double price, double quantity) {
      // The loading state is shown before the request starts.
      this.view.showLoading();
      EditOrderInteractor host = this.interactor;
      String orderId = this.order.id;
      // The request runs on the computation scheduler and results come back on the main thread.
      // The subscription is added to the interactor's subscriptions, and the error consumer is
      // given the sent price.
      host.subscriptions.add(host.dataManager.orderApi.editOrder(orderId, price, quantity).subscribeOn(RxSchedulers.computationScheduler).doFinally(new EditOrderFinishAction(host)).observeOn(AndroidSchedulers.mainThread()).subscribe(new EditOrderConsumer(host), new EditOrderErrorConsumer(host, price)));
   }
}
