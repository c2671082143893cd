package unnamed;

import android.os.Parcelable;

/**
 * One row of an account's history (a transaction, withdrawal or bank transfer), passed to the
 * detail dialog as a Parcelable. Each kind gives its creation time, in the server's created_at
 * units, under one of the two names.
 */
public abstract class BaseEntity implements Parcelable {

    public long getCreatedAt() {
        return 0L;
    }

    public long getTimestamp() {
        return getCreatedAt();
    }
}
