package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 * The stored passcode; "" when none is set (PasscodeNavigator then opens the set-up screen).
 */
public final class PasscodeSource implements MaybeOnSubscribe<String> {
    public final AppComponent settings;

    public PasscodeSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(MaybeEmitter<String> emitter) {
        String value = settings.store.securePrefs.getString("PASSCODE", null);
        emitter.onSuccess(value == null ? "" : value);
    }
}
