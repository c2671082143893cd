package unnamed;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * Data of the position detail: the position's product (GET products/{identifier}), the
 * position calls (claim, clear take profit / stop loss) and the live channels.
 */
public class PerpetualPositionRepository extends AccountDataRepositoryImpl {
    public final NetworkService apiService;
    public final RealtimeSocketManager socket;

    public PerpetualPositionRepository(NetworkService apiService, LocalService localService,
                                       RemoteConfigManager appDataService, RealtimeSocketManager socket) {
        super(apiService, localService, appDataService);
        this.apiService = apiService;
        this.socket = socket;
    }

    public Single<Product> loadProduct(String currencyPairCode) {
        return apiService.getProduct(currencyPairCode);
    }

    /**
     * The product again, for its next settlement time once the countdown has run out.
     */
    public Single<Product> reloadProduct(Product product) {
        return apiService.getProduct(String.valueOf(product.id));
    }

    public Single<java.util.List<Product>> loadMarkets() {
        return apiService.getLoyaltyInfo().map(cache -> cache.mMarketList);
    }

    public <T> Flowable<T> subscribeChannel(String tag, String channel, Class<T> type) {
        return socket.subscribe(tag, channel, "updated", type).map(event -> event.data);
    }

    public void unsubscribeChannel(String tag, String channel, io.reactivex.disposables.Disposable disposable) {
        socket.unsubscribe(tag, channel, "updated", disposable);
    }
}
