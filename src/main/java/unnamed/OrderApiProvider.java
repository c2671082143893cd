package unnamed;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

/**
 * The live orders of an account (the dashboard's live orders list): the orders pages from the
 * server, and its realtime channel ("user_<id>_account_<code>_orders") that pushes each order as it
 * changes.
 */
public class OrderApiProvider {
    public final RealtimeSocketManager socketManager;
    /** The server API (orders page, snapshot, cancel), under both names its callers use. */
    public final NetworkService api;
    public final NetworkService remoteApi;

    public OrderApiProvider(RealtimeSocketManager socketManager, NetworkService api) {
        this.socketManager = socketManager;
        this.api = api;
        this.remoteApi = api;
    }

    public <T> Flowable<PusherEvent<T>> observeOrders(String tag, String channel, Class<T> type) {
        return socketManager.subscribe(tag, channel, "updated", type);
    }

    /** Releases the order channel subscription of observeOrders. */
    public void unsubscribe(String tag, String channel, Disposable listener) {
        socketManager.unsubscribe(tag, channel, "updated", listener);
    }
}
