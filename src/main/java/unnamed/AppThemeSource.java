package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import io.reactivex.internal.operators.single.SingleCreate;

public final class AppThemeSource implements SingleOnSubscribe {
    public final AppComponent appComponent;

    public AppThemeSource(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void subscribe(SingleEmitter singleEmitter) {

        // Falls back to 2 when no theme is stored, so this always succeeds.
        Integer theme = Integer.valueOf(this.appComponent.storage.preferences.getInt("app_theme", 2));
        ((SingleCreate.Emitter) singleEmitter).onSuccess(theme);
    }
}
