/*
 * Emits the stored hide-zero-balances setting when subscribed, reading it from the encrypted
 * preferences.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Whether zero balances are hidden.
 */
public final class HideAllZeroBalancesSource implements SingleOnSubscribe<Boolean> {
    public final AppComponent settings;

    public HideAllZeroBalancesSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) {
        // A missing key gives false, so zero balances are shown until the user turns hiding on.
        emitter.onSuccess(settings.store.securePrefs.getBoolean("hide_all_zero_balances", false));
    }
}
