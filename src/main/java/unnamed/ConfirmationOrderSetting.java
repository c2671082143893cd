/*
 * Reads the confirmation-order-quantity flag from secure preferences on each subscription and
 * emits it, defaulting to true when the key is absent.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class ConfirmationOrderSetting implements SingleOnSubscribe<Boolean> {

    public final AppComponent preferences;


    @Override
    public final void subscribe(SingleEmitter<Boolean> emitter) {
        Boolean enabled = this.preferences.store.securePrefs.getBoolean("setting_confirmation_order_quantity", true);
        emitter.onSuccess(enabled);
    }

    public ConfirmationOrderSetting(AppComponent preferences) {
        this.preferences = preferences;
    }
}
