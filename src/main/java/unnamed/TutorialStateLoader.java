/*
 * Emits, on each subscription, the stored tutorial_position_manager flag read anew from the secure
 * preferences, or false when it was never set.
 */
package unnamed;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;

public final class TutorialStateLoader implements SingleOnSubscribe {
    public final AppComponent storage;

    public TutorialStateLoader(AppComponent appComponent)
    {
        storage = appComponent;
    }

    @Override
    public final void subscribe(SingleEmitter singleEmitter)
    {
        Boolean visible = storage.store.securePrefs.getBoolean("tutorial_position_manager", false);
        singleEmitter.onSuccess(visible);
    }
}
