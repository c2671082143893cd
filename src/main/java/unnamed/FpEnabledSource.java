/*
 * Emits the fingerprint-unlock flag stored in the encrypted preferences when subscribed.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Whether fingerprint unlock is on; off unless turned on.
 */
public final class FpEnabledSource implements SingleOnSubscribe<Boolean> {
    public final AppComponent settings;

    public FpEnabledSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) {
        // Read on each subscription, so a new subscriber sees the current value. A missing key
        // gives false.
        emitter.onSuccess(settings.store.securePrefs.getBoolean("FP_ENABLE", false));
    }
}
