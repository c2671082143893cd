package unnamed;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 * The version info of the app config held in the remote config; nothing when it has none.
 */
public final class StoredConfigSource implements MaybeOnSubscribe<VersionInfo> {
    public final RemoteConfigManager configStore;

    public StoredConfigSource(RemoteConfigManager configStore) {
        this.configStore = configStore;
    }

    @Override
    public void subscribe(MaybeEmitter<VersionInfo> emitter) {
        VersionInfo info = configStore.getMaintenanceMode().getVersionInfo();
        if (info == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(info);
        }
    }
}
