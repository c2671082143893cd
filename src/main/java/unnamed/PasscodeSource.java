package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 * The stored passcode; nothing when none is set.
 */
public final class PasscodeSource implements MaybeOnSubscribe<String> {
    public final AppComponent settings;

    public PasscodeSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(MaybeEmitter<String> emitter) {
        String value = settings.store.securePrefs.getString("PASSCODE", null);
        if (value == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(value);
        }
    }
}
