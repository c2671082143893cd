package unnamed;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

/**
 * Data of the position and chart screens: the position calls (close fully or partly, the close
 * confirmation setting; the order preview is AccountDataRepository.fetchOrderPreview) and the chart candles.
 */
public class OrderRepository extends AccountDataRepository {
    public final OrderApi orderApi;
    public final SettingsApi settingsApi;
    public final ChartService chartService;

    public OrderRepository(NetworkService api, LocalService localService, RemoteConfigManager remoteConfigManager,
                           ChartRepository chartRepository) {
        super(api, localService, remoteConfigManager);
        this.orderApi = new OrderApi(api);
        this.settingsApi = new SettingsApi(localService);
        this.chartService = new ChartService(chartRepository);
    }

    /**
     * With the realtime socket, for the chart's live channels (subscribeChannel).
     */
    public OrderRepository(NetworkService api, LocalService localService, RemoteConfigManager remoteConfigManager,
                           RealtimeSocketManager socket, ChartRepository chartRepository) {
        super(api, localService, remoteConfigManager, socket);
        this.orderApi = new OrderApi(api);
        this.settingsApi = new SettingsApi(localService);
        this.chartService = new ChartService(chartRepository);
    }

    /**
     * The values pushed on a channel (event "updated"), parsed as the given type. Needs the
     * constructor with the socket.
     */
    public <T> Flowable<T> subscribeChannel(String tag, String channel, Class<T> type) {
        return getRateStreamService().subscribe(tag, channel, "updated", type).map(event -> event.data);
    }

    public void unsubscribeChannel(String tag, String channel, Disposable disposable) {
        getRateStreamService().unsubscribe(tag, channel, "updated", disposable);
    }

    /**
     * Closes positions.
     */
    public static class OrderApi {
        public final NetworkService api;

        public OrderApi(NetworkService api) {
            this.api = api;
        }

        /**
         * Closes part of a position (POST trades/{id}/close with the quantity).
         */
        public Single<Position> closePositionPartially(String positionId, String quantity) {
            return api.getTrade(positionId, quantity);
        }

        /**
         * Closes the whole position (PUT trades/{id}/close).
         */
        public Single<Position> closePositionWithIdentifier(String positionId) {
            return api.closePositionWithIdentifier(positionId);
        }
    }

    /**
     * The stored confirmation settings of position actions.
     */
    public static class SettingsApi {
        public final LocalService localService;

        public SettingsApi(LocalService localService) {
            this.localService = localService;
        }

        /**
         * Whether closing a position asks for a confirmation first.
         */
        public Single<Boolean> getSettings() {
            return localService.observeConfirmClosePosition();
        }
    }

    /**
     * The chart candles (GET products/{market_id}/ohlc) and, for perpetual products, the index
     * candles (GET products/{market_id}/perpetual_index_chart).
     */
    public static class ChartService {
        public final ChartRepository chartRepository;

        public ChartService(ChartRepository chartRepository) {
            this.chartRepository = chartRepository;
        }

        public Single<ChartData> fetchCandles(String productId, String interval) {
            return chartRepository.fetchChartData(productId, interval);
        }

        public Single<ChartData> fetchFundingRates(String productId, String interval) {
            return chartRepository.fetchIndexChartData(productId, interval);
        }
    }
}
