package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Whether a position margin change asks for confirmation; on unless turned off.
 */
public final class ConfirmPositionMarginSource implements SingleOnSubscribe<Boolean> {
    public final AppComponent settings;

    public ConfirmPositionMarginSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) {
        emitter.onSuccess(settings.store.securePrefs.getBoolean("setting_confirmation_position_margin", true));
    }
}
