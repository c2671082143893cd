package unnamed;

import io.reactivex.internal.operators.single.SingleCreate;

/**
 * Emits the stored PASSCODE preference, or "" when it is unset. It reads on each subscription, so
 * subscribers see the current value.
 */
public final class PasscodeSingle implements SingleOnSubscribe {
    public final AppComponent storage;

    @Override
    public final void subscribe(SingleEmitter emitter) {
        String passcode = storage.appStorage.preferences.getString("PASSCODE", "");
        ((SingleCreate.Emitter) emitter).onSuccess(passcode);
    }

    public PasscodeSingle(AppComponent appComponent) {
        super();
        storage = appComponent;
    }
}
