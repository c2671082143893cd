package unnamed;

import io.reactivex.internal.operators.single.SingleCreate;

public final class ClaimPositionSetting implements oc0 {

    public final AppComponent settingsStore;

    public ClaimPositionSetting(AppComponent settingsStore) {
        this.settingsStore = settingsStore;
    }

    @Override public final void a(mc0 emitter) {
        // Defaults to true, so claim confirmation stays on until the user turns it off.
        Boolean confirmClaimPosition = settingsStore.settings.preferences.getBoolean("setting_confirmation_claim_position", true);
        ((SingleCreate.Emitter) emitter).onSuccess(confirmClaimPosition);
    }
}
