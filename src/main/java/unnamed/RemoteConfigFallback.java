/*
 * Builds a Maybe from the manager's in-memory values: it succeeds when they are set and completes
 * empty when they are null.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 * The funding currencies held in memory; nothing when none are.
 */
public final class RemoteConfigFallback implements MaybeOnSubscribe<StringListValue> {
    public final RemoteConfigManager cache;

    public RemoteConfigFallback(RemoteConfigManager cache) {
        this.cache = cache;
    }

    @Override
    public void subscribe(MaybeEmitter<StringListValue> emitter) {
        // The field is read once, so the null check and the emission use the same value.
        StringListValue value = cache.values;
        if (value == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(value);
        }
    }
}
