/*
 * Uses the equity card request as a key into balancesByKey at subscription time, so the request's
 * equals and hashCode decide which cached chart matches.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 * The equity chart of the request held in memory (RemoteConfigManager.balancesByKey); nothing when
 * none is.
 */
public final class CachedEquitySource implements MaybeOnSubscribe<EquityResponse> {
    public final RemoteConfigManager cache;
    public final EquityCardRequest request;

    public CachedEquitySource(RemoteConfigManager cache, EquityCardRequest request) {
        this.cache = cache;
        this.request = request;
    }

    @Override
    public void subscribe(MaybeEmitter<EquityResponse> emitter) {
        EquityResponse data = cache.balancesByKey == null ? null : cache.balancesByKey.get(request);
        // No map or no entry completes empty rather than emitting null, which a Maybe cannot
        // carry.
        if (data == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(data);
        }
    }
}
