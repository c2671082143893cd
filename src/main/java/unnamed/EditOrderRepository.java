package unnamed;

import io.reactivex.Single;

/**
 * Data of the edit order dialog: the order calls (PUT orders/{identifier}) go through orderApi.
 */
public class EditOrderRepository extends AccountDataRepositoryImpl {
    public final OrderApi orderApi;

    public EditOrderRepository(NetworkService api, LocalService localService, RemoteConfigManager appDataService) {
        super(api, localService, appDataService);
        this.orderApi = new OrderApi(api);
    }

    /**
     * With the realtime socket, for the order's live price ladder side.
     */
    public EditOrderRepository(NetworkService api, LocalService localService, RemoteConfigManager appDataService,
                               RealtimeSocketManager socket) {
        super(api, localService, appDataService);
        setRateStreamService(socket);
        this.orderApi = new OrderApi(api);
    }

    /**
     * The order requests of a live order.
     */
    public static class OrderApi {
        public final NetworkService api;

        public OrderApi(NetworkService api) {
            this.api = api;
        }

        /**
         * New price and quantity for the order (PUT orders/{identifier}).
         */
        public Single<OrderInfo> editOrder(String orderId, double price, double quantity) {
            return api.getOrderEstimate(orderId, price, quantity);
        }
    }
}
