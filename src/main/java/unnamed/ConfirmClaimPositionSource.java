package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Whether claiming a position asks for confirmation; on unless turned off.
 */
public final class ConfirmClaimPositionSource implements SingleOnSubscribe<Boolean> {
    public final AppComponent settings;

    public ConfirmClaimPositionSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) {
        emitter.onSuccess(settings.store.securePrefs.getBoolean("setting_confirmation_claim_position", true));
    }
}
