/*
 * BroadcastReceiver with an empty onReceive, so every broadcast it receives is ignored unless a
 * subclass overrides it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BaseReceiver extends BroadcastReceiver {
    public static final int STATUS_NONE = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
