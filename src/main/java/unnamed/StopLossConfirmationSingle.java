package unnamed;

import io.reactivex.internal.operators.single.SingleCreate;

public final class StopLossConfirmationSingle implements SingleOnSubscribe {
    public final AppComponent component;

    @Override
    public final void subscribe(ValueEmitter emitter) {
        // Reads the stop-loss confirmation preference. It defaults to true when the preference has
        // never been set.
        Boolean enabled = component.helper.preferences.getBoolean("setting_confirmation_position_stoploss", true);
        ((SingleCreate.Emitter) emitter).onSuccess(enabled);
    }

    public StopLossConfirmationSingle(AppComponent component) {
        this.component = component;
    }
}
