/*
 * Presenter for a watchlist of products with live prices. refresh saves the market type and picks
 * a loader. updateView runs that loader's handleResult for the known rate, or executes it when
 * there is no rate yet. onItemsLoaded shows the result, copies it into items and calls
 * subscribeTickers, which replaces the helper's item set and opens streams for each product,
 * registering every Disposable with the helper. onPause clears the view and tears these streams
 * down through unsubscribeAll.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

import mobi.gartator.ui.base.BasePresenter;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;

public class TickerPresenter extends BasePresenter<WatchListView, ItemRemovalPresenter> implements ExchangeRateView {

    public final List<Product> items = new ArrayList<>();
    public Currency rate;
    public BaseInteractorPresenter loader;
    public int lastIndex;
    public int marketType = -1;
    /** The market list shown beside the watchlist, when there is one. */
    public BasePresenter marketListPresenter;

    /**
     * Points the helper's view back at this presenter, so the helper reports its results here.
     */
    public TickerPresenter(Context context, ItemRemovalPresenter presenterHelper) {
        this.context = context;
        this.interactor = presenterHelper;
        presenterHelper.view = this;
    }

    @Override
    public void showError(Throwable e) {
        view.showErrorMessage(AppUtils.getErrorMessage(context, e));
        view.hideProgress();
    }

    @Override
    public void onCurrencyChanged(Currency rate, Currency savedCurrency) {
        this.rate = rate;
        view.showCurrency(rate, savedCurrency);
        updateView(true);
    }

    @Override
    public void onItemReceived(Product item) {
        view.showItem(item);
    }

    @Override
    public void onSessionStateChanged(boolean active) {
        if (active) {
            updateView(true);
        }
    }

    @Override
    public void onLoadError(Throwable e) {
        view.clearItems();
        view.hideLoading();
        view.hideContent();
        view.showErrorMessage(AppUtils.getErrorMessage(context, e));
        view.hideProgress();
    }

    /**
     * Does nothing until refresh has set a loader. With force, the loading indicator is hidden and
     * then shown again before results are handled for the rate and lastIndex.
     */
    public void updateView(boolean force) {
        if (loader == null) {
            return;
        }
        if (rate != null) {
            if (force) {
                view.hideLoading();
                view.showLoading();
                view.showContent();
            }
            loader.handleResult(rate, lastIndex);
        } else {
            loader.execute();
        }
    }

    /**
     * The market type changed: it is saved, the matching loader is chosen and the list reloads.
     */
    public void refresh(boolean force) {
        // -1 means no market type is chosen, which selects the default interactor.
        interactor.repository.preferences.saveMarketType(marketType);
        loader = marketType != -1
                ? new WatchListInteractorMarketType(interactor, this)
                : new WatchListInteractorDefault(interactor, this);
        updateView(force);
    }

    public void onEmptyList() {
        view.hideLoading();
        view.hideRecyclerView();
        view.showEmptyView();
    }

    public void subscribeTickers() {
        ItemRemovalPresenter manager = this.interactor;
        List<Product> items = this.items;
        // Falls back to "USD" until a rate is known.
        String currency = rate != null ? rate.currency : "USD";
        // Passed as the subscription hook below so that each flowable is requested without bound.
        FlowableInternalHelper.RequestMax requestMax = FlowableInternalHelper.RequestMax.INSTANCE;

        // Old items are removed, the helper is refreshed and its list is cleared before the new
        // items are added, so subscriptions do not pile up.
        if (manager.items.size() > 0) {
            manager.removeItems(manager.items);
            manager.refresh();
            manager.items.clear();
        }

        if (items != null && !items.isEmpty()) {
            manager.items.addAll(items);
            for (Product item : items) {
                // Chart data is fetched only for products with no positive 24h price. The work
                // runs on the computation scheduler and results are observed on the main thread.
                if (item != null && item.lastPrice24h <= 0) {
                    Disposable disposable = manager.repository.fetchChartData(String.valueOf(item.id), ItemRemovalPresenter.TICKER_KEY).subscribeOn(RxSchedulers.computationScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new TickerConsumer(manager, item), new TickerErrorConsumer(manager, item));
                    manager.disposables.add(disposable);
                }
                if (item != null) {
                    // The push stream is opened only for products that have a channel name; each
                    // update is mapped with the current currency.
                    if (!TextUtils.isEmpty(item.pusherChannel)) {
                        Disposable fetchSubscription = manager.repository.observeRate(manager.toString(), item.pusherChannel, Product.class)
                                .map(new PusherMapFunction(manager, item, currency))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new TickerItemConsumer(manager), Throwable::printStackTrace, Functions.EMPTY_ACTION, requestMax);
                        manager.streamSubscriptions.add(fetchSubscription);
                        // Takes back the disposable just added and also registers it in
                        // disposables, so it is tracked in both places.
                        Disposable disposable2 = manager.streamSubscriptions.get(manager.streamSubscriptions.size() - 1);
                        manager.disposables.add(disposable2);
                    }
                    String pairCode = AppUtils.buildPairCode(item.quotedCurrency, currency);
                    // The returned Pair holds the rate Flowable first and, second, the key under
                    // which its subscription is stored in quoteSubscriptions.
                    Pair subscriptionPair = manager.repository.observeTaggedRate(manager.toString(), item.quotedCurrency, currency, pairCode, String.valueOf(item.id));
                    Disposable subscription = ((Flowable<Double>) subscriptionPair.getFirst()).subscribeOn(RxSchedulers.computationScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new ExchangeRateConsumer(manager, item), Throwable::printStackTrace, Functions.EMPTY_ACTION, requestMax);
                    ((HashMap) manager.quoteSubscriptions).put(subscriptionPair.getSecond(), subscription);
                    manager.disposables.add(subscription);
                    // A second rate stream prices the product's base currency in BTC and is stored
                    // the same way.
                    String baseCode = AppUtils.buildPairCode(item.baseCurrency, "BTC");
                    Pair basePair = manager.repository.observeTaggedRate(manager.toString(), item.baseCurrency, "BTC", baseCode, String.valueOf(item.id));
                    Disposable baseSubscription = ((Flowable<Double>) basePair.getFirst()).subscribeOn(RxSchedulers.computationScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseCurrencyConsumer(manager, item), Throwable::printStackTrace, Functions.EMPTY_ACTION, requestMax);
                    ((HashMap) manager.quoteSubscriptions).put(basePair.getSecond(), baseSubscription);
                    manager.disposables.add(baseSubscription);
                }
            }
        }
    }

    /**
     * For each non-null channel that has a stored subscription, the repository unsubscribes it;
     * both collections are then cleared. Finally the helper drops this presenter's items and
     * refreshes, while items itself is left for the caller to clear.
     */
    public void unsubscribeAll() {
        ItemRemovalPresenter manager = this.interactor;
        if (!manager.subscribedChannels.isEmpty()) {
            for (String channel : manager.subscribedChannels) {
                if (channel != null) {
                    Disposable subscription = manager.channelSubscriptions.get(channel);
                    if (subscription != null) {
                        manager.repository.unsubscribe(manager.toString(), channel, subscription);
                    }
                }
            }
            manager.subscribedChannels.clear();
            manager.channelSubscriptions.clear();
        }
        this.interactor.removeItems(items);
        this.interactor.refresh();
    }

    @Override
    public void onPause() {
        view.clearItems();
        view.hideLoading();
        view.hideContent();
        view.hideProgress();
        // Runs only when something was loaded; items is cleared after unsubscribeAll because that
        // call passes items to removeItems.
        if (items.size() > 0) {
            unsubscribeAll();
            items.clear();
        }
    }

    /**
     * items must hold the result before subscribeTickers runs, because that method reads this
     * list.
     */
    @Override
    public void onItemsLoaded(List<Product> result) {
        view.showLoading();
        view.clearItems();
        view.setItems(result);
        view.hideProgress();
        items.clear();
        items.addAll(result);
        subscribeTickers();
    }
}
