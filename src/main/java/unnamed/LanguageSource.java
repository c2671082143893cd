/*
 * Emits the saved language setting from secure preferences, reading it anew at each subscription.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import io.reactivex.internal.operators.single.SingleCreate;

public final class LanguageSource implements SingleOnSubscribe<String> {
    public final AppComponent settings;

    public LanguageSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public final void subscribe(SingleEmitter<String> emitter) {
        // When the key is absent the supplied default is emitted, so this Single does not fail for
        // a missing setting.
        emitter.onSuccess(settings.store.securePrefs.getString("setting_language", ""));
    }
}
