package unnamed;

import io.reactivex.Maybe;
import io.reactivex.Single;

import mobi.gartator.helpers.rate.ExchangeRateService;

import java.util.ArrayList;
import java.util.List;

/**
 * The watchlist's data: the favourite pair codes and the chosen market type kept on the device,
 * the markets and their 24h chart from the API, and their live updates and rates.
 */
public class WatchListRepository extends AccountDataRepository {

    public final ChartRepository chartRepository;
    public final Preferences preferences;

    public WatchListRepository(NetworkService apiService, LocalService localService, RemoteConfigManager configManager,
                               RealtimeSocketManager socketManager, ExchangeRateService exchangeRateService,
                               ChartRepository chartRepository) {
        super(apiService, localService, configManager, socketManager, exchangeRateService);
        this.chartRepository = chartRepository;
        this.preferences = new Preferences(localService);
    }

    /**
     * The favourite pair codes; completes empty when none were saved.
     */
    public Maybe<List<String>> getFavorites() {
        return getLocalService().observeBookmarkMarkets();
    }

    public void saveFavorites(List<String> favorites) {
        getLocalService().saveBookmarkMarketList(favorites);
    }

    /**
     * Every market (spot and perpetual).
     */
    public Single<List<Product>> getProducts() {
        return getRemoteApi().getLoyaltyInfo().map(cacheItem ->
                cacheItem.mMarketList != null ? cacheItem.mMarketList : new ArrayList<Product>());
    }

    public Single<ChartData> fetchChartData(String productId, String resolution) {
        return chartRepository.fetchChartData(productId, resolution);
    }

    public void unsubscribe(String tag, String channel, io.reactivex.disposables.Disposable disposable) {
        getRateStreamService().unsubscribe(tag, channel, "updated", disposable);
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
