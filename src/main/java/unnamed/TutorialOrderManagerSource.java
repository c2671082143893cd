/*
 * Wraps a read of "tutorial_order_manager" from settings.store.securePrefs in a Single. Nothing is
 * cached, so subscribing again rereads the entry, and an absent entry yields false.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Whether the order manager tutorial was seen.
 */
public final class TutorialOrderManagerSource implements SingleOnSubscribe<Boolean> {
    public final AppComponent settings;

    public TutorialOrderManagerSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) {
        emitter.onSuccess(settings.store.securePrefs.getBoolean("tutorial_order_manager", false));
    }
}
