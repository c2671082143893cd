package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Connectivity monitor shared by the app: ConnectivityReceiver reports each network change to
 * the registered listeners.
 */
public class AppConfig {

    public static final Uri BASE_URI = Uri.parse("content://com.gartator.liquid");

    public final Context context;

    public boolean registered;

    public boolean initialized;

    public final List<SessionListener> listeners = new ArrayList<>();

    public AppConfig(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public interface SessionListener {
        void onConnectivityChanged(boolean isConnected);
    }
}
