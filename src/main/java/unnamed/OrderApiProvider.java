package unnamed;

import io.reactivex.Flowable;

/**
 * The live orders of an account (the dashboard's live orders list): its realtime channel
 * ("user_<id>_account_<code>_orders") pushes each order as it changes.
 */
public class OrderApiProvider {
    public final RealtimeSocketManager socketManager;

    public OrderApiProvider(RealtimeSocketManager socketManager) {
        this.socketManager = socketManager;
    }

    public <T> Flowable<PusherEvent<T>> observeOrders(String tag, String channel, Class<T> type) {
        return socketManager.subscribe(tag, channel, "updated", type);
    }
}
