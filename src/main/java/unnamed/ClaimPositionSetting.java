/*
 * Emits, once per subscription, whether a position claim needs confirmation, read from secure
 * preferences.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class ClaimPositionSetting implements SingleOnSubscribe<Boolean> {

    public final AppComponent settingsStore;

    public ClaimPositionSetting(AppComponent settingsStore) {
        this.settingsStore = settingsStore;
    }

    @Override public final void subscribe(SingleEmitter<Boolean> emitter) {
        // When the key has never been stored, the default is true, so confirmation is on.
        Boolean confirmClaimPosition = settingsStore.store.securePrefs.getBoolean("setting_confirmation_claim_position", true);
        emitter.onSuccess(confirmClaimPosition);
    }
}
