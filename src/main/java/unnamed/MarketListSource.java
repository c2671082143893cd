/*
 * Backs a Maybe that reads the config manager's market list at each subscription, so every
 * subscriber sees whatever list is held at that moment.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 * The market list held in memory; nothing when none is.
 */
public final class MarketListSource implements MaybeOnSubscribe<CacheItem> {
    public final RemoteConfigManager cache;

    public MarketListSource(RemoteConfigManager cache) {
        this.cache = cache;
    }

    @Override
    public void subscribe(MaybeEmitter<CacheItem> emitter) {
        CacheItem value = cache.marketList;
        if (value == null) {
            // With no list held, the Maybe completes empty instead of failing.
            emitter.onComplete();
        } else {
            emitter.onSuccess(value);
        }
    }
}
