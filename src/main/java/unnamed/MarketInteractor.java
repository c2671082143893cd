package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.schedulers.Schedulers;

/**
 * Interactor of the market list: loads the markets (products with rates and trade fees), the
 * user's currency and the favourite pairs, keeps the live channels of the listed products, and
 * reports to the market list presenter.
 */
public class MarketInteractor extends BaseInteractor<MarketFilterPresenterContract, MarketDataManager> {
    /**
     * Market type filter that keeps every type.
     */
    public static final int DEFAULT_FILTER = -1;

    /**
     * The loaded markets; products and markets are the same list.
     */
    public final List<Product> products = new ArrayList<>();
    public final List<Product> markets = products;
    public final List<TradeFee> tradeFees = new ArrayList<>();
    public final Map<String, Disposable> channelSubscriptions = new HashMap<>();
    public final HashMap<String, Disposable> priceSubscriptions = new HashMap<>();
    public final List<String> pairCodes = new ArrayList<>();
    public final Map<String, Disposable> pairSubscriptions = new HashMap<>();
    public UserInfo userInfo;
    public Currency selectedCurrency;
    public int marketFilter = DEFAULT_FILTER;
    public Disposable currentDisposable;
    /**
     * The user's currency, which listed prices are converted into.
     */
    public String homeCurrency = "USD";

    public MarketInteractor(MarketDataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Loads the markets of the current market type filter.
     */
    public void loadMarkets() {
        Disposable disposable = dataManager.loadMarkets(marketFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MarketDataConsumer(this), new MarketErrorConsumer(this), new MarketCompletionAction(this),
                        FlowableInternalHelper.RequestMax.INSTANCE);
        subscriptions.add(disposable);
    }

    /**
     * The user's currency and the volume currency (BTC) as currencies: the presenter gets both
     * (onCurrencyChanged) and its market loader loads the markets for them. Without them, the
     * markets load unlisted.
     */
    public void loadMarkets(String currency, String btc) {
        homeCurrency = currency;
        Disposable disposable = Maybe.zip(dataManager.fetchCurrencyInfo(currency), dataManager.fetchCurrencyInfo(btc),
                        (BiFunction<Currency, Currency, Currency[]>) (display, volume) -> new Currency[]{display, volume})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    if (view != null) {
                        view.onCurrencyChanged(pair[0], pair[1]);
                    }
                }, error -> {
                    error.printStackTrace();
                    loadMarkets();
                }, this::loadMarkets);
        subscriptions.add(disposable);
    }

    /**
     * The markets were (re)loaded: the presenter follows their prices and lists them again, once the
     * loader has picked the user's currency (the rows show amounts in it).
     */
    public void refreshView() {
        if (view == null || selectedCurrency == null) {
            return;
        }
        view.subscribeToPrices();
        ((MarketFilterPresenter) view).loadCurrencies();
    }

    /**
     * Loads the user's currency (from the profile); without one the presenter falls back to USD.
     */
    public void subscribeUpdates() {
        Disposable disposable = dataManager.fetchUserProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    userInfo = user;
                    view.onCurrencySelected(user);
                }, error -> view.onDefaultCurrencyError(error), () -> view.onDefaultCurrencyError(
                        new IllegalStateException("No user currency")));
        subscriptions.add(disposable);
    }

    public void unsubscribeUpdates() {
        unsubscribeChannels();
        unsubscribePrices();
    }

    public void stopUpdates() {
        unsubscribeUpdates();
    }

    /**
     * The favourite pairs among the loaded markets, once the loader has picked the user's currency;
     * none gives the empty message. The list's stars mark the pairs.
     */
    public void loadFavorites(int page) {
        if (selectedCurrency == null) {
            return;
        }
        Disposable disposable = dataManager.loadFavoriteCodes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(codes -> {
                    ((MarketFilterPresenter) view).view.setCurrencyLabels(new ArrayList<>(codes));
                    List<Product> favorites = new ArrayList<>();
                    for (Product product : products) {
                        if (product != null && codes.contains(product.currencyPairCode)) {
                            favorites.add(product);
                        }
                    }
                    if (favorites.isEmpty()) {
                        view.onNoCurrencies();
                    } else {
                        view.showFilteredItems(favorites);
                    }
                }, error -> view.onLoadError(error), () -> view.onNoCurrencies());
        subscriptions.add(disposable);
    }

    /**
     * Whether the product belongs to the market type; DEFAULT_FILTER keeps every product.
     */
    public boolean matchesFilter(Product product, int filter) {
        return product != null && (filter == DEFAULT_FILTER || dataManager.isProductEnabled(product, filter));
    }

    public void disposeCurrent() {
        disposeSubscription(currentDisposable);
        currentDisposable = null;
    }

    public void unsubscribeChannels() {
        for (Disposable disposable : channelSubscriptions.values()) {
            disposeSubscription(disposable);
        }
        channelSubscriptions.clear();
    }

    public void unsubscribePrices() {
        for (Disposable disposable : priceSubscriptions.values()) {
            disposeSubscription(disposable);
        }
        priceSubscriptions.clear();
    }

    /**
     * No currency was picked: the list starts over empty.
     */
    public void resetState() {
        stopUpdates();
        products.clear();
        tradeFees.clear();
        if (view != null) {
            view.onNoCurrencies();
        }
    }

    public void clearDisposables() {
        for (Disposable disposable : disposables) {
            disposeSubscription(disposable);
        }
        disposables.clear();
        subscriptions.clear();
    }
}
