/*
 * Presenter for a list view that loads charts, order books and a set of dashboard sections through
 * the repository and its user session. Each request works off the main thread, delivers on it, and
 * is added to the shared subscriptions. Request codes 1001 to 1006 tag the sections that
 * loadTrades requests. onActionRequested uses some of the same codes to refresh markets or
 * balances or to ask the view to retry. Live channels are held as key and disposable pairs, and
 * unsubscribePrices releases each pair.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleJust;

public class OrderPresenter extends BaseInteractor<ListView, OrderRepository> {
   public String buyPriceKey;
   public Disposable buyPriceDisposable;
   public Disposable priceDisposable;
   public String priceKey;
   public Disposable sellPriceDisposable;
   public String sellPriceKey;
   public Disposable tradeDisposable;
   public String tradeKey;
   public final List<ChartData> tickers = new ArrayList<>();
   /**
    * Parser reused by every parseTickers call.
    */
   public JsonParser jsonParser = new JsonParser();
   public Product currencyPair;

   /**
    * The repository is stored in the dataManager field, and the methods below cast it back to
    * OrderRepository.
    */
   public OrderPresenter(OrderRepository repository) {
      this.dataManager = repository;
   }

   /**
    * Code 1001 refreshes markets and 1003 refreshes balances. Codes 1002 and 1004 ask the view to
    * retry the chart, and any other code does nothing. Refresh errors are only printed.
    */
   public void onActionRequested(int requestCode) {
      OrderRepository repository;
      switch(requestCode) {
      case 1001:
         repository = this.dataManager;
         this.subscriptions.add(repository.userSession.refreshMarkets().subscribeOn(RxSchedulers.computationScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new MarketsRefreshConsumer(this), Throwable::printStackTrace));
         break;
      case 1002:
      case 1004:
         this.view.onChartFailedRetry();
         break;
      case 1003:
         repository = this.dataManager;
         this.subscriptions.add(repository.userSession.refreshBalances().subscribeOn(RxSchedulers.computationScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new BalancesRefreshConsumer(this), Throwable::printStackTrace));
         break;
      default:
         return;
      }

   }

   public void loadChart(Product product, long interval) {
      OrderRepository repository = this.dataManager;
      Objects.requireNonNull(repository);
      // Candles are fetched for the product id and interval on the io scheduler, then mapped with
      // the interval.
      Single request = repository.chartService.fetchCandles(String.valueOf(product.id), String.valueOf(interval)).subscribeOn(RxSchedulers.ioScheduler).map(new CandleMapper(repository, interval));
      Single fundingRequest;
      // Perpetual products also load funding rates and combine both results
      if (product.isPerpetual()) {
         // Funding rate errors are handed to ErrorMapper for a fallback single, so the zip can
         // still complete.
         fundingRequest = repository.chartService.fetchFundingRates(String.valueOf(product.id), String.valueOf(interval)).subscribeOn(RxSchedulers.ioScheduler).onErrorResumeNext(ErrorMapper.INSTANCE).map(new FundingRateMapper(repository, interval));
         // The zip emits one combined value only after both the candle and the funding requests
         // succeed.
         request = Single.zip(request, fundingRequest, new CandleFundingZipper(repository));
      }

      this.subscriptions.add(request.subscribeOn(RxSchedulers.computationScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new OrderListConsumer(this, interval), new ChartErrorConsumer(this)));
   }

   public void loadOrderBook(Product product) {
      AccountDataRepository repository = this.dataManager;
      String pairCode = product.currencyPairCode;
      boolean perpetual = product.isPerpetual();
      UserInfo user = repository.apiClient.userInfo;
      String userId;
      if (user != null) {
         // With no user the id is empty, so the key is "_" plus the pair code. For example, user
         // 42 and pair BTCUSD give "42_BTCUSD".
         userId = String.valueOf(user.id);
      } else {
         userId = "";
      }

      this.subscriptions.add(repository.userSession.fetchOrderBook(String.format("%s_%s", userId, pairCode), perpetual).subscribeOn(RxSchedulers.computationScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new OrderBookConsumer(this), new OrderBookErrorConsumer(this, product)));
   }

   public void loadTrades(SelectionState state) {
      SelectionState current = state;
      if (state == null) {
         // A null state is treated as a default SelectionState.
         current = new SelectionState();
      }

      // No selections means nothing is requested and the view is told there is no data.
      if (current.selections.size() == 0) {
         this.view.onNoData();
      } else {
         // The two lists are filled in step, so zipped result i belongs to request code i. The
         // order is watchlist, markets, top movers, announcements, then the default module.
         ArrayList requests = new ArrayList();
         ArrayList requestCodes = new ArrayList();
         if (current.flagA) {
            requests.add(this.dataManager.userSession.loadWatchlist());
            requestCodes.add(1002);
         }

         if (current.flagB) {
            requests.add(this.dataManager.userSession.loadMarkets());
            requestCodes.add(1001);
         }

         if (current.flagC) {
            requests.add(this.dataManager.userSession.loadTopMovers());
            requestCodes.add(1004);
         }

         if (current.flagD) {
            requests.add(this.dataManager.userSession.loadAnnouncements());
            requestCodes.add(1005);
         }

         if (current.flagE) {
            // This section needs no loading and is wrapped as a single that emits immediately.
            requests.add(new SingleJust(new DefaultModule()));
            requestCodes.add(1006);
         }

         // Single.zip waits for every request, and any single failure goes to TradesErrorConsumer.
         // The success consumer gets the codes list to match results to sections.
         this.subscriptions.add(Single.zip(requests, new OverlayConfigsMapper(this, current)).subscribeOn(RxSchedulers.computationScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new OverlayConfigsConsumer(this, requestCodes), new TradesErrorConsumer(this)));
      }
   }

   /**
    * The text must be a top-level JSON array, otherwise the cast throws ClassCastException. Only
    * nested arrays become ChartData entries, and other elements are skipped.
    */
   public final TickerResult parseTickers(String json) {
      Iterator iterator = ((JsonArray)this.jsonParser.parse(json)).iterator();
      TickerResult result = new TickerResult();

      while(iterator.hasNext()) {
         JsonElement element = (JsonElement)iterator.next();
         if (element instanceof JsonArray) {
            ChartData ticker = ChartData.fromJsonArray(element.getAsJsonArray());
            result.mTickerArray.add(ticker);
         }
      }

      return result;
   }

   /**
    * Each of the four channels is released only when both its key and its disposable are set. Each
    * release passes this presenter's string form to the repository.
    */
   public void unsubscribePrices() {
      String key = this.buyPriceKey;
      if (key != null) {
         Disposable disposable = this.buyPriceDisposable;
         if (disposable != null) {
            this.dataManager.unsubscribeChannel(this.toString(), key, disposable);
         }
      }

      key = this.priceKey;
      if (key != null) {
         Disposable disposable = this.priceDisposable;
         if (disposable != null) {
            this.dataManager.unsubscribeChannel(this.toString(), key, disposable);
         }
      }

      key = this.sellPriceKey;
      if (key != null) {
         Disposable disposable = this.sellPriceDisposable;
         if (disposable != null) {
            this.dataManager.unsubscribeChannel(this.toString(), key, disposable);
         }
      }

      key = this.tradeKey;
      if (key != null) {
         Disposable disposable = this.tradeDisposable;
         if (disposable != null) {
            this.dataManager.unsubscribeChannel(this.toString(), key, disposable);
         }
      }

   }
}
