package unnamed;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * The watchlist's data: the favourite pair codes and the chosen market type kept on the device,
 * the markets from the API, and their live updates from the realtime socket.
 */
public class WatchListRepository {

    public final ApiService2 apiService;
    public final LocalService localService;
    public final RemoteConfigManager configManager;
    public final RealtimeSocketManager socketManager;
    public final Preferences preferences;

    public WatchListRepository(ApiService2 apiService, LocalService localService, RemoteConfigManager configManager,
                               RealtimeSocketManager socketManager) {
        this.apiService = apiService;
        this.localService = localService;
        this.configManager = configManager;
        this.socketManager = socketManager;
        this.preferences = new Preferences(localService);
    }

    /**
     * The favourite pair codes; completes empty when none were saved.
     */
    public Maybe<List<String>> getFavorites() {
        return localService.observeBookmarkMarkets();
    }

    public void saveFavorites(List<String> favorites) {
        localService.saveBookmarkMarketList(favorites);
    }

    /**
     * Every market (spot and perpetual).
     */
    public Single<List<Product>> getProducts() {
        return apiService.getLoyaltyInfo().map(cacheItem ->
                cacheItem.mMarketList != null ? cacheItem.mMarketList : new ArrayList<Product>());
    }

    public Flowable<PusherEvent<Product>> subscribeProduct(String tag, String channel) {
        return socketManager.subscribe(tag, channel, "updated", Product.class);
    }

    public void unsubscribeProduct(String tag, String channel, io.reactivex.disposables.Disposable disposable) {
        socketManager.unsubscribe(tag, channel, "updated", disposable);
    }

    public static class Preferences {
        public final LocalService localService;

        public Preferences(LocalService localService) {
            this.localService = localService;
        }

        public int loadMarketType() {
            return localService.getFilterTypeInFavorites();
        }

        public void saveMarketType(int marketType) {
            localService.setFilterTypeInFavorites(marketType);
        }
    }
}
