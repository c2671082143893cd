package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.gartator.liquid.R;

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

    /** The page listing the fee levels. */
    public static String getLevelUrl(AppConfig config) {
        return config.context.getString(R.string.settings_fees_content_url_fees);
    }

    /** The page to buy QASH on. */
    public static String getQashUrl(AppConfig config) {
        return config.context.getString(R.string.settings_fees_url_buy_qash);
    }

    public interface SessionListener {
        void onConnectivityChanged(boolean isConnected);
    }
}
