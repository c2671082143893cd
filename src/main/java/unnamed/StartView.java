package unnamed;

import android.net.Uri;

import java.net.URI;

/**
 * The splash screen, as the start presenter drives it.
 */
public interface StartView extends BaseView {

    void openUri(Uri uri, InAppMessage message, boolean messageConsumed);

    void processIntent();

    void routeDeepLink(URI uri, int responseCode);

    void openAfterSplash(InAppMessage message, boolean messageConsumed);

    void reinitializeServices(String appId, String pusherKey, String pusherHostKey);
}
