package unnamed;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

/**
 * Data of the price ladder: the product's price levels (GET products/{identifier}/price_levels)
 * with the precisions of its currencies, and the live ladder channels.
 */
public class DashboardComponent extends AccountDataRepository implements PriceLadderService {
    public final NetworkService api;
    public final RealtimeSocketManager socket;

    public DashboardComponent(NetworkService networkService, LocalService localService,
                              RemoteConfigManager appDataService, RealtimeSocketManager realtimeService) {
        super(networkService, localService, appDataService, realtimeService);
        this.api = networkService;
        this.socket = realtimeService;
    }

    /**
     * Fills in the order book's display style (remote config "order_book") and both currency
     * precisions of the product on the config.
     */
    public Single<PriceLevelsConfig> transform(PriceLevelsConfig config, Product product) {
        config.displayStyle = apiClient.getConfig(DisplayConfig.ORDER_BOOK_KEY);
        return calculatePrecisions(config, product);
    }

    /**
     * Both currency precisions of the product on the config; a currency that cannot be looked up
     * leaves the config as it is.
     */
    public Single<PriceLevelsConfig> calculatePrecisions(PriceLevelsConfig priceLadder, Product market) {
        return Maybe.zip(fetchCurrencyInfo(market.baseCurrency), fetchCurrencyInfo(market.quotedCurrency),
                new PrecisionApplier<Currency, Currency, PriceLevelsConfig>(priceLadder)).toSingle(priceLadder);
    }

    @Override
    public <T> Flowable<T> observeChannel(String tag, String channel, Class<T> type) {
        return socket.subscribe(tag, channel, "updated", type).map(event -> event.data);
    }

    @Override
    public void unsubscribe(String tag, String channel, Disposable subscription) {
        socket.unsubscribe(tag, channel, "updated", subscription);
    }
}
