/*
 * Emits, as the Single's one value, the passcode read from secure preferences under the key
 * PASSCODE, or the given default when that key is absent.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class PasscodeSingle implements SingleOnSubscribe<String> {
    public final AppComponent storage;

    @Override
    public final void subscribe(SingleEmitter<String> emitter) {
        String passcode = storage.store.securePrefs.getString("PASSCODE", "");
        emitter.onSuccess(passcode);
    }

    public PasscodeSingle(AppComponent appComponent) {
        super();
        storage = appComponent;
    }
}
