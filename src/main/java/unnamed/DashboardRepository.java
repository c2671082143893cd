package unnamed;

import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Observable;

/**
 * Data of the market dashboard: the market list (GET products?with_rate=true), the pair kept for
 * each trading type and the favourite pairs, both stored on the device.
 */
public class DashboardRepository extends AccountDataRepository {
    public DashboardRepository(NetworkService apiService, LocalService localService, RemoteConfigManager remoteConfigManager) {
        super(apiService, localService, remoteConfigManager);
    }

    public Observable<List<Product>> getProducts() {
        return fetchMarkets().map(cache -> cache.mMarketList).toObservable();
    }

    /**
     * The favourite pair codes; completes empty when none was ever saved.
     */
    public Maybe<List<String>> observeFavorites() {
        return userSession.observeBookmarkMarkets();
    }

    public void saveFavorites(List<String> pairCodes) {
        userSession.saveBookmarkMarketList(pairCodes);
    }
}
