/*
 * Data source for order entry. It wraps the network service, the local store, the remote config
 * and the realtime socket behind Rx-returning methods. Several names lead to one call:
 * getCashAccount goes to getAccount, and load, loadFee and observeBook go to
 * getMarginTradeSetting. getCurrency and getFeeConfig both go through fetchCurrencyInfo. Display
 * styles are kept per screen in memory, and ladder channels use the socket's "updated" event.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

/**
 * Data source of the order entry interactors (DebouncedChartPresenter and its subclasses): the
 * order's accounts, currencies, price levels, fees and leverage tiers, and the live ladder
 * channels.
 */
public class FeeHelper extends BaseRepository implements TradeFeeInteractor {
    /**
     * remoteApi and api hold the same NetworkService instance.
     */
    public final NetworkService remoteApi;
    public final NetworkService api;
    public final RemoteConfigManager settings;
    public final RealtimeSocketManager socket;
    public final LocalService localService;
    /**
     * Display style per screen name; getPrecisionConfig fills it on first request, and nothing
     * here removes entries.
     */
    public final Map<String, DisplayStyleConfig> displayStyles = new HashMap<>();

    public FeeHelper(NetworkService networkService, LocalService localService,
                     RemoteConfigManager settings, RealtimeSocketManager socket) {
        this.remoteApi = networkService;
        this.api = networkService;
        this.localService = localService;
        this.settings = settings;
        this.socket = socket;
    }

    /**
     * The account of the given currency, from the accounts list.
     */
    public Single<Account> getAccount(String currency) {
        return (Single) remoteApi.getAccountInformationWithFundingCurrency(currency);
    }

    public Single<Account> getCashAccount(String currency) {
        return getAccount(currency);
    }

    public Single<AccountsResponse> getAccounts() {
        return remoteApi.getPortfolio();
    }

    /**
     * The stored trading config, else the defaults funded in the user's currency (as
     * AccountDataRepository.fetchPortfolioSummary).
     */
    public Single<TradingConfig> getMarginTradeSetting() {
        // Maybe.concat subscribes to the locally stored setting first. The user-info call runs
        // only if that Maybe completes empty, and NonNullMapper maps its result to a
        // TradingConfig. firstOrError takes the first item, and an error from either source ends
        // the Single with that error.
        return Maybe.concat(localService.observeMarginSetting(), remoteApi.getUserInfo().map(NonNullMapper.INSTANCE).toMaybe())
                .firstOrError();
    }

    public Single<TradingConfig> load() {
        return getMarginTradeSetting();
    }

    public Flowable<Currency> getCurrency(String currency) {
        return fetchCurrencyInfo(currency).toFlowable();
    }

    /**
     * The currency of the given code from the currency list (GET currencies).
     */
    public Single<Currency> fetchCurrencyInfo(String currency) {
        // Scans the whole list on each call. Matching ignores case, so "btc" finds "BTC". When
        // nothing matches, the thrown IllegalArgumentException becomes the Single's error.
        return remoteApi.getCurrencyList().map(list -> {
            for (Currency item : list) {
                if (item != null && item.currency != null && item.currency.equalsIgnoreCase(currency)) {
                    return item;
                }
            }
            throw new IllegalArgumentException("Unknown currency " + currency);
        });
    }

    /**
     * The display style kept for a screen; a screen with none gets the default style.
     */
    public DisplayStyleConfig getPrecisionConfig(String screen) {
        DisplayStyleConfig config = displayStyles.get(screen);
        // The created default is stored, so later calls for the same screen get that same object
        // and see changes made to it.
        if (config == null) {
            config = new DisplayStyleConfig();
            displayStyles.put(screen, config);
        }
        return config;
    }

    public Single<PrecisionOptions> getOrderEntryPrecision(String baseCurrency, String quotedCurrency,
                                                           String productType,
                                                           io.reactivex.functions.Function<Integer, PrecisionOptions> mapper) {
        // The key joins the base and quoted codes with no separator, e.g. "BTC" and "USD" give
        // "BTCUSD"; productType is not read. A missing entry becomes an error Single instead of a
        // null.
        Integer precision = settings.getPrecisionMap().get(baseCurrency + quotedCurrency);
        if (precision == null) {
            return Single.error(new IllegalStateException("No precision for " + baseCurrency + quotedCurrency));
        }
        return Single.just(precision).map(mapper);
    }

    @Override
    public Single<List<TradeFee>> getTradeFees() {
        return remoteApi.getTradeFees();
    }

    public Single<TradingConfig> loadFee() {
        return getMarginTradeSetting();
    }

    /**
     * The base currency of a product, for its precision.
     */
    public Single<Currency> getFeeConfig(String baseCurrency) {
        return fetchCurrencyInfo(baseCurrency);
    }

    public Single<FeeResponse> loadForOrder(TradeOrder order) {
        return remoteApi.getFeesEstimate(OrderPreviewRepository.estimateRequest(order));
    }

    public Single<TradingConfig> observeBook() {
        return getMarginTradeSetting();
    }

    public void addFees(List<FeeItem> target, List<FeeItem> fees) {
        // Appends the non-null fees to target in their order. A null fees list adds nothing, and
        // duplicates are kept.
        if (fees != null) {
            for (FeeItem fee : fees) {
                if (fee != null) {
                    target.add(fee);
                }
            }
        }
    }

    public <T> Flowable<T> subscribeChannel(String tag, String channel, Class<T> type) {
        // Listens for the channel's "updated" event with the data parsed to type, and emits only
        // each event's data.
        return socket.subscribe(tag, channel, "updated", type).map(event -> event.data);
    }

    public void unsubscribeChannel(String tag, String channel, Disposable disposable) {
        // Disposes the subscription if it is still live, then unsubscribes it from the socket
        // under the same tag, channel and "updated" event that subscribeChannel uses.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        socket.unsubscribe(tag, channel, "updated", disposable);
    }
}
