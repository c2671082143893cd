package unnamed;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import mobi.gartator.data.models.position.Positions;

/**
 * Data of the dashboard's positions section: the open positions (GET trades), the account of
 * the funding currency (GET accounts/{currency}), the position calls and the live channels.
 */
public class PositionsDataHolder extends AccountDataRepository {
    public final NetworkService api;

    public PositionsDataHolder(NetworkService api, LocalService localService, RemoteConfigManager remoteConfigManager,
                               RealtimeSocketManager socket) {
        super(api, localService, remoteConfigManager, socket);
        this.api = api;
    }

    public Single<Positions> loadPositions(PositionFilter filter) {
        return api.getOpenPositions(filter);
    }

    public Single<Positions> mapPositions(Positions positions) {
        return Single.just(positions);
    }

    /**
     * Leaves a live channel.
     */
    public void unsubscribe(String tag, Disposable listener, String channel) {
        if (listener != null && !listener.isDisposed()) {
            listener.dispose();
        }
        if (channel != null) {
            getRateStreamService().unsubscribe(tag, channel, "updated", listener);
        }
    }
}
