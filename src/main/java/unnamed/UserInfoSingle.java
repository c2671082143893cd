/*
 * Maybe source that reads the stored UserInfo under user_info_key and emits it, or completes empty
 * when nothing is stored.
 */
package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

public final class UserInfoSingle implements MaybeOnSubscribe {
    public final AppComponent host;

    public UserInfoSingle(AppComponent host) {
        this.host = host;
    }

    @Override
    public final void subscribe(MaybeEmitter emitter) {
        UserInfo user = host.store.getObject("user_info_key", UserInfo.class);
        if (user == null) emitter.onComplete();
        else emitter.onSuccess(user);
    }
}
