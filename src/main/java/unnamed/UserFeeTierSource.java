/*
 * Reads the FeeVolumeInfo stored under "user_fee_tier" each time it is subscribed to and emits it
 * as a Maybe.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 * The stored fee tier of the user; nothing when none is stored.
 */
public final class UserFeeTierSource implements MaybeOnSubscribe<FeeVolumeInfo> {
    public final AppComponent settings;

    public UserFeeTierSource(AppComponent settings) {
        this.settings = settings;
    }

    @Override
    public void subscribe(MaybeEmitter<FeeVolumeInfo> emitter) {
        FeeVolumeInfo value = settings.store.getObject("user_fee_tier", FeeVolumeInfo.class);
        // A Maybe may not emit null, so a missing value completes empty with neither an item nor
        // an error.
        if (value == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(value);
        }
    }
}
