/*
 * At each subscription, reads the "tutorial_dashboard" boolean from secure preferences and emits
 * it as a Single, emitting false when the key is absent; the read at subscription means each
 * subscriber sees the current stored value.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import io.reactivex.internal.operators.single.SingleCreate;

public final class TutorialFlagSource implements SingleOnSubscribe {
    public final AppComponent preferences;

    @Override
    public final void subscribe(SingleEmitter emitter) {
        AppComponent component = preferences;
        Boolean flag = Boolean.valueOf(component.store.securePrefs.getBoolean("tutorial_dashboard", false));
        emitter.onSuccess(flag);
    }

    public TutorialFlagSource(AppComponent preferences) {
        super();
        this.preferences = preferences;
    }
}
