/*
 * Reads the cache's serverSettings when subscribed and emits it as the perpetual settlement info,
 * so the value seen is whatever is cached at that moment.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 * The perpetual configuration held in memory; nothing when none is.
 */
public final class CachedPerpetualConfigSource implements MaybeOnSubscribe<SettlementInfo> {
    public final RemoteConfigManager cache;

    public CachedPerpetualConfigSource(RemoteConfigManager cache) {
        this.cache = cache;
    }

    @Override
    public void subscribe(MaybeEmitter<SettlementInfo> emitter) {
        SettlementInfo value = cache.serverSettings;
        // Null completes empty, so callers can tell absence apart from failure.
        if (value == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(value);
        }
    }
}
