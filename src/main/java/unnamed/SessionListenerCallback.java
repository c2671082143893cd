package unnamed;

import mobi.gartator.ui.base.BaseLoggedActivity;

/**
 * Shows the screen's connection label when the connection drops or comes back.
 */
public final class SessionListenerCallback implements AppConfig.SessionListener {
    public final BaseLoggedActivity activity;

    public SessionListenerCallback(BaseLoggedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        activity.showNetworkStatus(isConnected);
    }
}
