package unnamed;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The data manager of the order detail sheet: the market list and the order cancel.
 */
public class ComponentViewModel extends AccountDataRepository {
    public final NetworkService api;

    public ComponentViewModel(NetworkService apiService, LocalService localService, RemoteConfigManager remoteConfigManager) {
        super(apiService, localService, remoteConfigManager);
        this.api = apiService;
    }

    /**
     * The market list with rates (GET products?with_rate=true).
     */
    public Observable<CacheItem> observeProducts() {
        return fetchAccounts().toObservable();
    }

    /**
     * PUT orders/{id}/cancel.
     */
    public Single<OrderInfo> cancelOrder(String orderId) {
        return api.cancelOrderWithIdentifier(orderId);
    }
}
