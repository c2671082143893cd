/*
 * Reads "tutorial_dashboard" from settings.store.securePrefs when subscribed and emits it once
 * through onSuccess. A missing entry gives false, so a new install reports the tutorial as unseen.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Whether the dashboard tutorial was seen.
 */
public final class TutorialDashboardSource implements SingleOnSubscribe<Boolean> {
    public final AppComponent settings;

    public TutorialDashboardSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) {
        emitter.onSuccess(settings.store.securePrefs.getBoolean("tutorial_dashboard", false));
    }
}
