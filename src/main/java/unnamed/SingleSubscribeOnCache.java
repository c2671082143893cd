/*
 * Maybe source that looks up the cached EquityResponse for one request key. It emits the entry
 * when found and completes empty when the map is null, empty or has no entry for the key.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

public final class SingleSubscribeOnCache implements MaybeOnSubscribe {

    public final RemoteConfigManager cache;
    public final EquityCardRequest key;

    public SingleSubscribeOnCache(RemoteConfigManager cache, EquityCardRequest key) {
        this.cache = cache;
        this.key = key;
    }

    @Override
    public final void subscribe(MaybeEmitter emitter) {
        // Null and empty maps are treated alike, and no lookup is tried.
        if (cache.balancesByKey == null || cache.balancesByKey.isEmpty()) {
            emitter.onComplete();
        } else {
            EquityResponse r = cache.balancesByKey.get(key);
            if (r != null) emitter.onSuccess(r);
            else emitter.onComplete();
        }
    }
}
