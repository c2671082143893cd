package unnamed;

import io.reactivex.Single;

import mobi.gartator.data.models.order.Orders;

/**
 * The data manager of the orders list (OrdersInteractor): a page of orders, cancelling an order,
 * the accounts summary, currency info, and the user's live order channel (socketClient).
 */
public class AccountRepository extends AccountDataRepository {
    public final RealtimeSocketManager socketClient;
    /** The order and account calls, under the names the orders list uses. */
    public final AccountRepository orderApi = this;
    public final AccountRepository accountApi = this;

    public AccountRepository(NetworkService api, LocalService localService, RemoteConfigManager remoteConfigManager,
            RealtimeSocketManager realtimeSocketManager) {
        super(api, localService, remoteConfigManager);
        this.socketClient = realtimeSocketManager;
        setRateStreamService(realtimeSocketManager);
    }

    /** The orders page that the data page (cursor, filter, status) names. */
    public Single<Orders> placeOrder(DataPage page) {
        return getRemoteApi().getOrdersByQuery(page);
    }

    /** Cancels the order of the given id; the answer is the cancelled order. */
    public Single<OrderInfo> fetchOrders(String orderId) {
        return getRemoteApi().cancelOrderWithIdentifier(orderId);
    }

    public Single<AccountsResponse> fetchSummary() {
        return fetchAccountsSummary();
    }
}
