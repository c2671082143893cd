/*
 * A Maybe source that reads the "pusher_key" string from the secure preferences: it completes
 * empty when no key is stored and emits the value otherwise.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 * The stored realtime key; nothing when none is set.
 */
public final class PusherKeySource implements MaybeOnSubscribe<String> {
    public final AppComponent settings;

    public PusherKeySource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(MaybeEmitter<String> emitter) {
        String value = settings.store.securePrefs.getString("pusher_key", null);
        if (value == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(value);
        }
    }
}
