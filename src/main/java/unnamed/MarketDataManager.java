package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import mobi.gartator.helpers.rate.ExchangeRateService;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import kotlin.Pair;

/**
 * Data of the market list: the products with rates and trade fees (GET products?with_rate=true),
 * one product (GET products/{identifier}), the live channels of products and rates, the favourite
 * pairs and the chosen market type, both stored on the device.
 */
public class MarketDataManager extends AccountDataRepository {
    public final NetworkService api;
    /**
     * The market type last picked in the list, kept for this run of the app.
     */
    public final Cache cache = new Cache();

    public MarketDataManager(NetworkService api, LocalService localService, RemoteConfigManager remoteConfigManager,
                             RealtimeSocketManager socket, ExchangeRateService exchangeRateService) {
        super(api, localService, remoteConfigManager, socket, exchangeRateService);
        this.api = api;
    }

    /**
     * The market list; the filter is the market type whose products are kept (-1 keeps all).
     */
    public Flowable<CacheItem> loadMarkets(int marketFilter) {
        return fetchMarkets().map(cache -> {
            if (marketFilter < 0) {
                return cache;
            }
            // A list of its own: the cached one stays whole for the next filter.
            CacheItem kept = new CacheItem();
            kept.mTradeFeeList = cache.mTradeFeeList;
            for (Product product : cache.mMarketList) {
                if (product != null && isProductEnabled(product, marketFilter)) {
                    kept.mMarketList.add(product);
                }
            }
            return kept;
        }).toFlowable();
    }

    public Single<Product> fetchMarketById(String productId, int marketFilter) {
        return api.getProduct(productId);
    }

    /**
     * The products quoted in the currency (compared ignoring case).
     */
    public List<Product> filterByCurrency(List<Product> products, String currency) {
        List<Product> result = new ArrayList<>();
        for (Product product : products) {
            if (product != null && product.quotedCurrency != null && product.quotedCurrency.equalsIgnoreCase(currency)) {
                result.add(product);
            }
        }
        return result;
    }

    public <T> Flowable<T> subscribeChannel(String tag, String channel, Class<T> type) {
        return observeUpdates(channel, tag, type).map(event -> event.data);
    }

    /**
     * The live rate from one currency into another, with the key its subscription is kept under.
     * The rates channel keeps one subscriber per id, so each product's stream goes under its key.
     */
    public Pair<Flowable<Double>, String> subscribePrice(String tag, String fromCurrency, String toCurrency,
                                                        String channel, String productId) {
        String key = channel + "_" + productId;
        return new Pair<>(observeRate(tag + "_" + key, fromCurrency, toCurrency), key);
    }

    public void releasePairSubscription(String tag, String pairCode, Disposable subscription) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    public Maybe<List<String>> loadFavoriteCodes() {
        return userSession.observeBookmarkMarkets();
    }

    public void saveFavoriteCodes(List<String> codes) {
        userSession.saveBookmarkMarketList(codes);
    }

    /**
     * The market type picked last in this run, else the stored one.
     */
    public int loadMarketType() {
        return cache.marketType != -1 ? cache.marketType : userSession.getFilterTypeInMarket();
    }

    public void saveMarketType(int marketType) {
        userSession.setFilterTypeInMarket(marketType);
    }

    public static class Cache {
        public int marketType = -1;
    }
}
