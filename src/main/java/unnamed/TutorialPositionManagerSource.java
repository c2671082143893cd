/*
 * Emits one boolean, the "tutorial_position_manager" entry of settings.store.securePrefs, read
 * when the Single is subscribed. An entry that was never written comes out as false.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Whether the position manager tutorial was seen.
 */
public final class TutorialPositionManagerSource implements SingleOnSubscribe<Boolean> {
    public final AppComponent settings;

    public TutorialPositionManagerSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) {
        emitter.onSuccess(settings.store.securePrefs.getBoolean("tutorial_position_manager", false));
    }
}
