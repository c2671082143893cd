/*
 * Emits the API end point stored under "end_point" in the secure preferences as a Maybe: the
 * stored text as its item, or completion with no item when nothing is stored.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 * The stored API end point; nothing when none is set.
 */
public final class EndPointSource implements MaybeOnSubscribe<String> {
    public final AppComponent settings;

    public EndPointSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(MaybeEmitter<String> emitter) {
        String value = settings.store.securePrefs.getString("end_point", null);
        if (value == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(value);
        }
    }
}
