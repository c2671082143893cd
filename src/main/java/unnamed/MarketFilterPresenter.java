/*
 * Drives the market list screen, with filter tabs and text search. It holds the active tab label,
 * the search query and the page index. From these it asks the MarketInteractor to load favorites,
 * all products, or the products for one filter. The interactor reports back through the callbacks
 * here, because the constructor registers this presenter as its view. Loaded products are kept in
 * allItems, and search filters that list locally. subscribeToPrices replaces the live channel and
 * price subscriptions for the interactor's products.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.gartator.liquid.R;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.internal.operators.single.SingleCreate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

import mobi.gartator.ui.base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MarketFilterPresenter extends BasePresenter<MarketView, MarketInteractor> implements MarketFilterPresenterContract {

    /**
     * Replaces allItems with the new list. While searching, only matches of the current query are
     * shown, or the empty message when nothing matches. Otherwise the full list is shown and the
     * refresh indicator is stopped, which the search branch does not do.
     */
    @Override
    public void showFilteredItems(List<Product> items) {
        allItems.clear();
        allItems.addAll(items);

        if (this.searching) {
            List<Product> resultList = filterByQuery(query, allItems);
            if (resultList.isEmpty()) {
                view.showEmptyMessage(getEmptyMessage());
            } else {
                view.showAllMarkets(resultList);
            }
        } else {
            view.showFilteredMarkets(allItems);
            view.stopRefreshing();
        }
    }

    /**
     * The favorites page is reloaded only when that tab is active and no search is running. The
     * tabs are rebuilt each time, with defaultCurrency as the second label.
     */
    @Override
    public void onCurrencyPairsLoaded(List<String> currencies, String defaultCurrency) {
        this.currencyCodes.clear();
        this.currencyCodes.addAll(currencies);
        if (!this.searching && this.currentFilter.equalsIgnoreCase(this.favoritesLabel)) {
            this.interactor.loadFavorites(this.pageIndex);
        }

        this.view.showCurrencyTabs(this.getCurrencyFilterLabels(defaultCurrency));
    }

    @Override
    public void onLoadError(Throwable err) {
        view.stopRefreshing();
        view.showMessage(AppUtils.getErrorMessage(this.context, err));
    }

    /**
     * The view receives both currencies so it can adjust price limits before currentCurrency is
     * overwritten. Then marketLoader gets the new currency.
     */
    @Override
    public void onCurrencyChanged(Currency newCurrency, Currency oldCurrency) {
        this.view.setPriceLimits(newCurrency, oldCurrency);
        this.currentCurrency = newCurrency;
        this.marketLoader.handleResult(newCurrency);
    }

    @Override
    public void onItemClicked(Product item) {
        this.view.returnMarket(item, this.marketType);
    }

    /**
     * Only a login with an interactor present reloads. A logout does nothing, and an empty
     * currentFilter skips the reload.
     */
    @Override
    public void onSessionStateChanged(boolean isLoggedIn) {
        if (isLoggedIn && this.interactor != null) {
            if (TextUtils.isEmpty(this.currentFilter)) {
                return;
            }
            this.view.showRefreshing();
            this.marketLoader.handleResult(this.currentCurrency);
        }
    }

    /**
     * A product's live figures changed: its row is drawn again.
     */
    public void showProduct(Product product) {
        if (view != null) {
            view.updateMarketItem(product);
        }
    }

    /**
     * While searching, an empty query gives an empty message, and any other query is put into the
     * no-results text. Outside search, the favorites tab has its own text and every other tab
     * shares the generic no-results text.
     */
    public final String getEmptyMessage() {
        if (this.searching) {
            return FormatUtils.isNullOrEmpty(this.query) ? "" : String.format(this.getString2(R.string.market_search_no_results), this.query);
        } else if (this.currentFilter.equalsIgnoreCase(this.favoritesLabel)) {
            return this.getString2(R.string.market_filter_empty_favorite);
        } else {
            return this.getString2(R.string.market_filter_no_results);
        }
    }

    // Subscribes every product to its channel and to its quoted and BTC price streams.
    @Override
    public void subscribeToPrices() {
        // Nothing happens when the interactor has no products, and any existing subscriptions are
        // then left in place.
        MarketInteractor marketInteractor = this.interactor;
        FlowableInternalHelper.RequestMax max = FlowableInternalHelper.RequestMax.INSTANCE;
        if (!marketInteractor.products.isEmpty()) {
            // Old channel and price subscriptions are dropped first, so calling this again does
            // not subscribe twice.
            marketInteractor.unsubscribeChannels();
            marketInteractor.unsubscribePrices();
            for (Product product : marketInteractor.products) {
                if (product != null) {
                    // A channel subscription is made only for products with a non-empty channel
                    // name, keyed by that name. Updates are mapped and then handled on the main
                    // thread.
                    if (!TextUtils.isEmpty(product.pusherChannel)) {
                        marketInteractor.channelSubscriptions.put(product.pusherChannel,
                                marketInteractor.dataManager.subscribeChannel(marketInteractor.toString(), product.pusherChannel, Product.class)
                                        .map(new ChannelUpdateMapper(marketInteractor, product)).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new ChannelUpdateConsumer(marketInteractor), Throwable::printStackTrace, Functions.EMPTY_ACTION, max));
                    }
                    // The quoted price stream pairs the product's quoted currency with the
                    // interactor's home currency. It is worked on the computation scheduler and
                    // delivered on the main thread, errors are only printed, and RequestMax asks
                    // for an unbounded number of items.
                    String quotedChannel = AppUtils.buildChannelName(product.quotedCurrency, marketInteractor.homeCurrency);
                    Pair quotedPair = marketInteractor.dataManager.subscribePrice(marketInteractor.toString(), product.quotedCurrency, marketInteractor.homeCurrency, quotedChannel, String.valueOf(product.id));
                    Flowable first = (Flowable) quotedPair.getFirst();
                    Scheduler scheduler = RxSchedulers.computationScheduler;
                    Flowable quotedFlowable = first.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
                    QuotedPriceConsumer quotedConsumer = new QuotedPriceConsumer(marketInteractor, product);
                    Consumer<Throwable> errorConsumer = Throwable::printStackTrace;
                    Action onComplete = Functions.EMPTY_ACTION;
                    Disposable quotedDisposable = quotedFlowable.subscribe(quotedConsumer, errorConsumer, onComplete, max);
                    ((HashMap) marketInteractor.priceSubscriptions).put(quotedPair.getSecond(), quotedDisposable);
                    // Each price disposable is kept under the pair's second value in
                    // priceSubscriptions and also in disposables, so it can be released by key or
                    // together with all the rest.
                    marketInteractor.disposables.add(quotedDisposable);
                    // A second stream prices the base currency in BTC, wired the same way as the
                    // quoted one.
                    String btcChannel = AppUtils.buildChannelName(product.baseCurrency, "BTC");
                    Pair btcPair = marketInteractor.dataManager.subscribePrice(marketInteractor.toString(), product.baseCurrency, "BTC", btcChannel, String.valueOf(product.id));
                    Disposable btcDisposable = ((Flowable) btcPair.getFirst()).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BtcPriceConsumer(marketInteractor, product), errorConsumer, onComplete, max);
                    ((HashMap) marketInteractor.priceSubscriptions).put(btcPair.getSecond(), btcDisposable);
                    marketInteractor.disposables.add(btcDisposable);
                }
            }
        }
    }

    public MarketFilterPresenter(Context context, MarketInteractor subscriptions) {
        // The interactor must be set before the next lines, which register this presenter as its
        // view.
        this.interactor = subscriptions;
        // Both labels are read from resources once, and tab names are later compared with them
        // case-insensitively, so the comparisons use the localized text.
        this.favoritesLabel = context.getResources().getString(R.string.market_filter_currency_favorites);
        this.allLabel = context.getResources().getString(R.string.market_filter_currency_all);
        this.context = context;
        this.interactor.view = this;
        // A new presenter starts on the favorites tab.
        this.currentFilter = this.favoritesLabel;
    }

    public Currency currentCurrency;
    public String favoritesLabel;
    public String allLabel;
    /**
     * Page passed to each favorites, all-products and filtered load.
     */
    public int pageIndex;
    /**
     * The query starts empty, and filterByQuery returns nothing for an empty query.
     */
    public String query = "";
    public String currentFilter;
    public BaseMarketInteractorPresenter marketLoader;
    /**
     * Handed back unchanged with the chosen market in onItemClicked.
     */
    public int marketType = -1;
    /**
     * True while the list shows search results. This switches loadCurrencies to all products and
     * changes the empty message.
     */
    public boolean searching;
    /**
     * The last loaded products, which search filters without another load.
     */
    public final List<Product> allItems = new ArrayList<>();
    public List<String> currencyCodes = new ArrayList<>();

    /**
     * The order of the labels is fixed: favorites, the selected currency, three fixed currency
     * tabs, then all. A new list is built on each call.
     */
    public List<String> getCurrencyFilterLabels(String selectedCurrency) {
        List<String> filterLabels = new ArrayList<>();
        filterLabels.add(getString2(R.string.market_filter_currency_favorites));
        filterLabels.add(selectedCurrency);
        filterLabels.add(getString2(R.string.market_filter_currency_btc));
        filterLabels.add(getString2(R.string.market_filter_currency_qash));
        filterLabels.add(getString2(R.string.market_filter_currency_jpy));
        filterLabels.add(getString2(R.string.market_filter_currency_all));

        return filterLabels;
    }

    public final void loadCurrencies() {
        // A search or the all tab loads every product for the page. The favorites tab goes through
        // loadFavorites, and any other tab is treated as a filter value.
        if (searching || currentFilter.equalsIgnoreCase(allLabel)) {
            MarketInteractor marketInteractor = this.interactor;
            int page = this.pageIndex;
            // Loads start only after the interactor already holds products. disposeCurrent first
            // cancels the previous load, and the new one is stored as currentDisposable.
            if (!marketInteractor.products.isEmpty()) {
                marketInteractor.disposeCurrent();
                AllProductsSource source = new AllProductsSource(marketInteractor, page);
                // The work runs on the computation scheduler and results arrive on the main
                // thread. Both doFinally actions run whether the load succeeds or fails.
                Disposable disposable = marketInteractor.currentDisposable = new SingleCreate<>(source).subscribeOn(RxSchedulers.computationScheduler)
                        .doFinally(new AllProductsAction(marketInteractor)).doFinally(new AllProductsFollowUp(marketInteractor)).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AllProductsConsumer(marketInteractor), new AllProductsErrorConsumer(marketInteractor));
                marketInteractor.disposables.add(disposable);
            }

        } else if (currentFilter.equalsIgnoreCase(favoritesLabel)) {
            // Unlike the other two branches, this one does not check whether products were already
            // loaded.
            this.interactor.loadFavorites(pageIndex);

        } else {
            MarketInteractor marketInteractor = this.interactor;
            String filter = this.currentFilter;
            int page = this.pageIndex;
            if (!marketInteractor.products.isEmpty()) {
                marketInteractor.disposeCurrent();
                FilteredProductsSource source = new FilteredProductsSource(marketInteractor, filter, page);
                Disposable disposable = marketInteractor.currentDisposable = new SingleCreate<>(source).subscribeOn(RxSchedulers.computationScheduler)
                        .doFinally(new FilteredProductsAction(marketInteractor)).doFinally(new FilteredProductsFollowUp(marketInteractor)).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FilteredProductsConsumer(marketInteractor), new FilteredProductsErrorConsumer(marketInteractor));
                marketInteractor.disposables.add(disposable);
            }
        }
    }

    public void search(String queryText) {
        // Text that counts as empty after trimming but was not empty before becomes a single
        // space. Any other text is trimmed. The search flag itself is not changed here.
        if (FormatUtils.isNullOrEmpty(queryText.trim()) && queryText.length() > 0) {
            query = " ";
        } else {
            query = queryText.trim();
        }

        List<Product> resultList = filterByQuery(query, allItems);
        if (resultList.isEmpty()) {
            view.showEmptyMessage(getEmptyMessage());
        } else {
            view.showAllMarkets(resultList);
        }
    }

    /**
     * Replaces the selected codes, shows them as labels, then reloads the current tab.
     */
    @Override
    public void onCurrenciesSelected(List<String> selectedCurrencies) {
        this.currencyCodes.clear();
        this.currencyCodes.addAll(selectedCurrencies);
        this.view.setCurrencyLabels(selectedCurrencies);
        this.loadCurrencies();
    }

    /**
     * Matching is a case-insensitive substring test on currencyPairCode, and null products are
     * skipped. For the query "Btc", the codes "BTCUSD" and "ETHBTC" both match. A null or empty
     * query gives an empty list, not every item, and the input list is left unchanged.
     */
    public List<Product> filterByQuery(String query, List<Product> itemList) {
        ArrayList<Product> filteredItems = new ArrayList<>();
        if (FormatUtils.isNullOrEmpty(query)) {
            return filteredItems;
        }

        for (Product prod : itemList) {
            if (prod != null && prod.currencyPairCode.toLowerCase().contains(query.toLowerCase())) {
                filteredItems.add(prod);
            }
        }

        return filteredItems;
    }

    /**
     * Markets are loaded for the user's currency against BTC, and that currency becomes the second
     * tab.
     */
    @Override
    public void onCurrencySelected(UserInfo userInfo) {
        this.interactor.loadMarkets(userInfo.currency, "BTC");
        this.view.showCurrencyTabs(this.getCurrencyFilterLabels(userInfo.currency));
    }

    @Override
    public void onNoCurrencies() {
        this.view.showEmptyMessage(getEmptyMessage());
        this.view.stopRefreshing();
    }

    @Override
    public void onRefreshComplete() {
        this.view.stopRefreshing();
    }

    /**
     * The currency codes are cleared so a failed load leaves no stale selection.
     */
    @Override
    public void onFailure(Throwable throwable) {
        this.currencyCodes.clear();
        this.view.showMessage(AppUtils.getErrorMessage(this.context, throwable));
        this.view.stopRefreshing();
    }

    /**
     * When the default currency cannot be read, USD is used for both the load and the tabs.
     */
    @Override
    public void onDefaultCurrencyError(Throwable throwable) {
        this.interactor.loadMarkets("USD", "BTC");
        this.view.showCurrencyTabs(this.getCurrencyFilterLabels("USD"));
    }

    /**
     * Reloads the markets list (as a pull to refresh).
     */
    @Override
    public void refresh() {
        this.interactor.loadMarkets();
    }

    /**
     * Clears the codes and the shown labels, then reloads the current tab from scratch.
     */
    @Override
    public void onRetry() {
        this.currencyCodes.clear();
        this.view.setCurrencyLabels(new ArrayList<String>());
        this.loadCurrencies();
    }

}
