/*
 * Wraps the platform's MediaSessionManager.RemoteUserInfo as a RemoteUserIdentity, taking equality
 * and hashing from that wrapped value.
 */
package unnamed;

import android.media.session.MediaSessionManager;

import java.util.Objects;

public final class RemoteUserKey implements RemoteUserIdentity {
    public final MediaSessionManager.RemoteUserInfo remoteUserInfo;

    public RemoteUserKey(String packageName, int pid, int uid) {
        this.remoteUserInfo = new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteUserKey)) {
            return false;
        }
        // Equality is delegated to RemoteUserInfo.equals on the two wrapped values.
        return this.remoteUserInfo.equals(((RemoteUserKey) obj).remoteUserInfo);
    }

    @Override
    public int hashCode() {
        // Objects.hash over one value gives 31 plus that value's hashCode, which stays consistent
        // with equals.
        return Objects.hash(this.remoteUserInfo);
    }

    public RemoteUserKey(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        this.remoteUserInfo = remoteUserInfo;
    }
}
