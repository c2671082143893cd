/*
 * Emits the currency cache held in the config manager's edgeSettings field each time the Maybe is
 * subscribed.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 * The currency list held in memory; nothing when none is.
 */
public final class EdgeSettingsSource implements MaybeOnSubscribe<CurrencyCache> {
    public final RemoteConfigManager cache;

    public EdgeSettingsSource(RemoteConfigManager cache) {
        this.cache = cache;
    }

    @Override
    public void subscribe(MaybeEmitter<CurrencyCache> emitter) {
        // The field is read once per subscription, so each subscriber sees its value at that
        // moment.
        CurrencyCache value = cache.edgeSettings;
        // A null field completes the Maybe empty rather than signalling an error.
        if (value == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(value);
        }
    }
}
