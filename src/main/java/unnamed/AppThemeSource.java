/*
 * Maybe source that reads the stored app theme from the secure preferences and emits it as an
 * Integer when subscribed.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import io.reactivex.internal.operators.single.SingleCreate;

public final class AppThemeSource implements MaybeOnSubscribe {
    public final AppComponent appComponent;

    public AppThemeSource(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void subscribe(MaybeEmitter singleEmitter) {

        // When no "app_theme" entry exists, 2 is the fallback passed to getInt, so this source
        // always succeeds and never completes empty.
        Integer theme = Integer.valueOf(this.appComponent.store.securePrefs.getInt("app_theme", 2));
        singleEmitter.onSuccess(theme);
    }
}
