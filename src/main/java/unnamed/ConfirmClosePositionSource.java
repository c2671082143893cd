package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Whether closing a position asks for confirmation; on unless turned off.
 */
public final class ConfirmClosePositionSource implements SingleOnSubscribe<Boolean> {
    public final AppComponent settings;

    public ConfirmClosePositionSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) {
        emitter.onSuccess(settings.store.securePrefs.getBoolean("setting_confirmation_close_position", true));
    }
}
