package unnamed;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

/**
 * Subscribes screens to the "updated" event of a pusher channel (and the user channel) through
 * the realtime socket, keyed by the subscriber's tag.
 */
public class PusherService {
    public static final String EVENT_UPDATED = "updated";
    public final RealtimeSocketManager socket;

    public PusherService(RealtimeSocketManager socket) {
        this.socket = socket;
    }

    public <T> Flowable<T> subscribeChannel(String tag, String channel, Class<T> type) {
        return socket.subscribe(tag, channel, EVENT_UPDATED, type).map(event -> event.data);
    }

    public void unsubscribeChannel(String tag, String channel, Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        socket.unsubscribe(tag, channel, EVENT_UPDATED, disposable);
    }

    public void unsubscribeUser(String tag, Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
