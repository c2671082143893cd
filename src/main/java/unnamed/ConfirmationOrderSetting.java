package unnamed;

import io.reactivex.internal.operators.single.SingleCreate;

/**
 * Emits the stored order-quantity confirmation flag. A missing key reads as true.
 */
public final class ConfirmationOrderSetting implements SingleOnSubscribe {

    public final AppComponent preferences;


    @Override
    public final void subscribe(TypedToken emitter) {
        Boolean enabled = this.preferences.localStorage.sharedPreferences.getBoolean("setting_confirmation_order_quantity", true);
        ((SingleCreate.Emitter) emitter).onSuccess(enabled);
    }

    public ConfirmationOrderSetting(AppComponent preferences) {
        this.preferences = preferences;
    }
}
