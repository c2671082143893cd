package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 * The equity data of the request held in memory; nothing when none is.
 */
public final class CachedEquitySource implements MaybeOnSubscribe<EquityChartData> {
    public final RemoteConfigManager cache;
    public final EquityRequestData request;

    public CachedEquitySource(RemoteConfigManager cache, EquityRequestData request) {
        this.cache = cache;
        this.request = request;
    }

    @Override
    public void subscribe(MaybeEmitter<EquityChartData> emitter) {
        EquityChartData data = cache.equityByRequest.get(request);
        if (data == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(data);
        }
    }
}
