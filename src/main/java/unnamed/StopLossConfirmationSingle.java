/*
 * Single source that reads the stop-loss confirmation setting from secure preferences, with true
 * as the default, and emits it once.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class StopLossConfirmationSingle implements SingleOnSubscribe<Boolean> {
    public final AppComponent component;

    @Override
    public final void subscribe(SingleEmitter<Boolean> emitter) {
        Boolean enabled = component.store.securePrefs.getBoolean("setting_confirmation_position_stoploss", true);
        emitter.onSuccess(enabled);
    }

    public StopLossConfirmationSingle(AppComponent component) {
        this.component = component;
    }
}
