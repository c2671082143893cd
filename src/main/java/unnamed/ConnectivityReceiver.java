/*
 * Broadcast receiver that, on every broadcast whatever the intent holds, marks the shared
 * AppConfig as initialized and passes its current isConnected() result to each non-null listener.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectivityReceiver
extends BroadcastReceiver {
    public final AppConfig networkState;

    public ConnectivityReceiver(AppConfig appConfig) {
        this.networkState = appConfig;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppConfig networkState = this.networkState;
        networkState.initialized = true;
        for (AppConfig.SessionListener listener : networkState.listeners) {
            if (listener == null) continue;
            listener.onConnectivityChanged(this.networkState.isConnected());
        }
    }
}
