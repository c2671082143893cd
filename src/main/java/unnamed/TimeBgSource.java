package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * When the app went to the background (elapsed realtime); 0 when not recorded.
 */
public final class TimeBgSource implements SingleOnSubscribe<Long> {
    public final AppComponent settings;

    public TimeBgSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(SingleEmitter<Long> emitter) {
        emitter.onSuccess(settings.store.securePrefs.getLong("TIME_BG", 0L));
    }
}
