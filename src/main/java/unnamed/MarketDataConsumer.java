/*
 * Applies a cached snapshot to the market interactor. It replaces the trade-fee and market lists,
 * refreshes the view, then starts a fetch for each market whose 24-hour last price is zero or
 * below. Each fetch runs on the computation scheduler and reports on the Android main thread to
 * that market's success or error consumer. Its Disposable is kept in the interactor's
 * subscriptions.
 */
package unnamed;

import java.util.Iterator;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class MarketDataConsumer implements Consumer {
  public final MarketInteractor presenter;

  @Override
  public final void accept(Object obj) {
    CacheItem cacheItem = (CacheItem) obj;
    // Clearing before addAll makes the lists mirror the cache rather than grow with each emission.
    presenter.tradeFees.clear();
    presenter.tradeFees.addAll(cacheItem.mTradeFeeList);
    presenter.markets.clear();
    presenter.markets.addAll(cacheItem.mMarketList);
    presenter.refreshView();
    if (!presenter.markets.isEmpty()) {
      Iterator markets_iterator = presenter.markets.iterator();
      Object element;
      do {
        if (!markets_iterator.hasNext()) {
          return;
        }
        element = markets_iterator.next();
        Product market = (Product) element;
        // One request is started for each market whose price is 0 or less.
        if (market.lastPrice24h <= 0.0D) {
          MarketDataManager model = presenter.dataManager;
          String pid = String.valueOf(market.id);
          Disposable disposable = model.fetchMarketById(pid, MarketInteractor.DEFAULT_FILTER)
              .subscribeOn(RxSchedulers.computationScheduler).observeOn(AndroidSchedulers.mainThread())
              .subscribe(new MarketSuccessConsumer(presenter, market), new MarketErrorConsumer(presenter, market));
          presenter.subscriptions.add(disposable);
        }
      } while (true);
    }
  }

  public MarketDataConsumer(MarketInteractor presenter) {
    this.presenter = presenter;
  }
}
