package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

public final class FcmMessageSource implements MaybeOnSubscribe {

    public final AppComponent store;
    public FcmMessageSource(AppComponent store) {
        this.store = store;
    }

    @Override
    public final void subscribe(MaybeEmitter handler) {
        String json = store.store.securePrefs.getString("fcm_message", "");
        if (json != null) {
            handler.onSuccess(json);
        } else {
            handler.onComplete();
        }
    }
}
