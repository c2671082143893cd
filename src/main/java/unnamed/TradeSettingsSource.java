/*
 * Wraps the config manager's cached country list as a Maybe source.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 * The country list held in memory; nothing when none is.
 */
public final class TradeSettingsSource implements MaybeOnSubscribe<CountryList> {
    public final RemoteConfigManager cache;

    public TradeSettingsSource(RemoteConfigManager cache) {
        this.cache = cache;
    }

    @Override
    public void subscribe(MaybeEmitter<CountryList> emitter) {
        // The field is read on each subscription, so a list cached after construction is still
        // seen, and null completes with no value.
        CountryList value = cache.tradeSettings;
        if (value == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(value);
        }
    }
}
