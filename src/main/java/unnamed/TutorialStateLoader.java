package unnamed;

import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.SingleOnSubscribe;

public final class TutorialStateLoader implements SingleOnSubscribe {
    public final AppComponent storage;

    public TutorialStateLoader(AppComponent appComponent)
    {
        storage = appComponent;
    }

    @Override
    public final void subscribe(TypedToken singleEmitter)
    {
        // Yields false if the preference was never stored, so the single always succeeds with a
        // value.
        Boolean visible = storage.preferenceHelper.sharedPreferences.getBoolean("tutorial_position_manager", false);
        ((SingleCreate.Emitter) singleEmitter).onSuccess(visible);
    }
}
