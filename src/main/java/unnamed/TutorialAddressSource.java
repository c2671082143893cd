/*
 * Emits the "tutorial_address" flag from settings.store.securePrefs as a Single. The value is read
 * at subscribe time, so each subscription sees the current value.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Whether the address tutorial was seen.
 */
public final class TutorialAddressSource implements SingleOnSubscribe<Boolean> {
    public final AppComponent settings;

    public TutorialAddressSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) {
        // A key that was never written gives false.
        emitter.onSuccess(settings.store.securePrefs.getBoolean("tutorial_address", false));
    }
}
