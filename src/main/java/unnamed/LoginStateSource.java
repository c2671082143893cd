/*
 * Rx Single source that checks the secure preferences on each subscription and emits whether a
 * user is signed in.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Whether a user is signed in.
 */
public final class LoginStateSource implements SingleOnSubscribe<Boolean> {
    public final AppComponent settings;

    public LoginStateSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) {
        // A missing login_key counts as signed out.
        emitter.onSuccess(settings.store.securePrefs.getBoolean("login_key", false));
    }
}
